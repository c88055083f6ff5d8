/*
 * Binds a map and a key at construction. On each accept it passes the map, the key and the
 * accepted value to the static BindingConfigImpl helper e in mode 0, or to d in any other mode.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

import org.apache.xmlbeans.impl.config.BindingConfigImpl;

public final class BindingConfigPutter implements Consumer {
    public final byte mode;
    public final String key;
    public final Map map;

    public BindingConfigPutter(Map map, String str, byte mode) {
        this.mode = mode;
        this.map = map;
        this.key = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                BindingConfigImpl.e(this.map, this.key, obj);
                return;
            default:
                BindingConfigImpl.d(this.map, this.key, obj);
                return;
        }
    }
}
