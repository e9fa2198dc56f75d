package LanreVik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputValidatorTest
{
    @Test
    public void alphanumericAndDigits()
    {
        assertTrue(InputValidator.isAlphanumeric("abcXYZ0189"));
        // empty passes, so PasswordScreen's own length check reports it
        assertTrue(InputValidator.isAlphanumeric(""));
        assertFalse(InputValidator.isAlphanumeric("ab c"));
        assertFalse(InputValidator.isAlphanumeric("pass-1"));
        assertTrue(InputValidator.isDigitsOnly("0123456789"));
        assertFalse(InputValidator.isDigitsOnly("12a4"));
        assertFalse(InputValidator.isDigitsOnly("1 34"));
    }

    /** Dates are yymmdd of the solar year (13yy/mm/dd): 31 days in months 1-6, 30 in 7-12. */
    @Test
    public void dates()
    {
        assertTrue(InputValidator.isValidDate("020131"));
        assertTrue(InputValidator.isValidDate("991230"));
        assertFalse(InputValidator.isValidDate("020731"));
        assertFalse(InputValidator.isValidDate("021301"));
        assertFalse(InputValidator.isValidDate("020001"));
        assertFalse(InputValidator.isValidDate("020100"));
        assertFalse(InputValidator.isValidDate("02011"));
        assertFalse(InputValidator.isValidDate("0201011"));
        assertFalse(InputValidator.isValidDate("02a101"));
    }
}
