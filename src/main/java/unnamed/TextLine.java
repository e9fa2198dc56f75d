/*
 * Holds a character symbol and a list of text runs. addLine appends by copying into an array one
 * slot longer, so each call copies every existing run.
 */
package unnamed;

public final class TextLine {
    TextRun[] lines = new TextRun[0];
    private char symbol;

    public final char getSymbol() {
        return this.symbol;
    }

    public final void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public final void addLine(TextRun line) {
        TextRun[] grown = new TextRun[this.lines.length + 1];

        for (int index = 0; index < this.lines.length; ++index) {
            grown[index] = this.lines[index];
        }

        grown[this.lines.length] = line;
        this.lines = grown;
    }
}
