// Stands for Room's RoomOpenHelper: the open helper callback that creates the schema through the generated delegate.
package C;

import i1.OpenCallback;

import k0.DatabaseConfiguration;

public class d {
    public final int version;
    public final OpenCallback delegate;

    public d(DatabaseConfiguration configuration, OpenCallback delegate) {
        this.version = delegate.version;
        this.delegate = delegate;
    }

    public void onCreate(o0.a_2 db) {
        delegate.createAllTables(db);
    }
}
