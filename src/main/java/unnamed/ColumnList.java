package unnamed;

/**
 * Growable list of columns. items is never null; it starts empty.
 */
public final class ColumnList
{

    //| Public data members                                       |
    //`-----------------------------------------------------------'
    public Column[] items = new Column[0];

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public final void addColumn(Column column)
    {
        // Create new array with space for one more item
        Column[] newList = new Column[items.length + 1];
        // Copy existing items
        for (int i = 0; i < items.length; i++)
        {
            newList[i] = items[i];
        }
        // Add new item at the end
        newList[newList.length - 1] = column;
        // Update the list reference
        items = newList;
    }

} /* class ColumnList */
