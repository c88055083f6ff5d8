/*
 * Supplies a value from a UserSViewBegin record. Kind 0 returns its GUID, and any other kind
 * passes the record to the static UserSViewBegin helper a and returns that result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.UserSViewBegin;

public final class UserSViewBeginGetter implements Supplier {
    public final byte kind;
    public final UserSViewBegin target;

    public UserSViewBeginGetter(UserSViewBegin userSViewBegin, byte b) {
        this.kind = b;
        this.target = userSViewBegin;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.target.getGuid();
            default:
                return UserSViewBegin.a(this.target);
        }
    }
}
