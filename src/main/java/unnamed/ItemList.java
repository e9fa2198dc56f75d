/*
 * Keeps an append-only array of TextRun items and hands it out either as stored or reversed,
 * depending on whether every item is flagged.
 */
package unnamed;

public final class ItemList
{
  private TextRun[] items = new TextRun[0];

  // returns the items in reverse order when every one of them is flagged
  public final TextRun[] getItems()
  {
    TextRun[] arrayOfTextRun = new TextRun[this.items.length];
    int i = 1;
    for (int j = 0; j < this.items.length; j++)
      if (!this.items[j].isFlagged())
      {
        i = 0;
        break;
      }
    // An empty list also takes this branch and yields a new empty array. The other branch returns
    // the internal array itself, not a copy.
    if (i != 0)
    {
      for (int j = 0; j < this.items.length; j++)
        arrayOfTextRun[j] = this.items[(this.items.length - 1 - j)];
    }
    else
      arrayOfTextRun = this.items;
    return arrayOfTextRun;
  }

  public final void addItem(TextRun paramTextRun)
  {
    // Each add copies the whole array into one a slot larger.
    TextRun[] arrayOfTextRun = new TextRun[this.items.length + 1];
    for (int i = 0; i < this.items.length; i++)
      arrayOfTextRun[i] = this.items[i];
    arrayOfTextRun[this.items.length] = paramTextRun;
    this.items = arrayOfTextRun;
  }
}
