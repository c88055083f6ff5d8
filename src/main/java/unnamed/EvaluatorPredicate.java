/*
 * Turns a jsoup Evaluator bound to one Document into a Predicate: mode 0 tests any Node through
 * the evaluator's d, and other modes test through b, so those modes need Element arguments or the
 * cast fails.
 */
package unnamed;

import java.util.function.Predicate;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

public final class EvaluatorPredicate implements Predicate {

    public final byte mode;
    public final Evaluator evaluator;
    public final Document document;

    public EvaluatorPredicate(Evaluator evaluator, Document document, byte mode) {
        this.mode = mode;
        this.evaluator = evaluator;
        this.document = document;
    }

    @Override
    public boolean test(Object o) {
        return switch (mode) {
            case 0 -> evaluator.d(document, (Node) o);
            default -> evaluator.b(document, (Element) o);
        };
    }
}
