package LanreVik;

/**
 * Turns the payload of a bank SMS into the text Incoming reads ("@", stamp, key, body): the bank
 * sends that text as the bytes of its characters, all of them ASCII.
 */
public final class PayloadDecoder
{
    public String decode(byte[] data)
    {
        return new String(data);
    }
}
