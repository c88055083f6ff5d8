/*
 * Abstract base that only marks subclasses as three-argument Kotlin functions.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class Function3Base implements Function3 {
}
