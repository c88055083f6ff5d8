/*
 * Routes a picked result to the MainActivity import method chosen by the importType byte given at
 * construction. Types 0 to 4 expect a List and forward it to importWord, importAudio, importPdf,
 * importImage or importText, but only when it is non-empty. Any other value expects a Long and
 * calls importCardBag when it is non-null.
 */
package club.miletor.android;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class ImportItemsHandler implements Function1 {
    public final byte importType;
    public final MainActivity activity;

    public ImportItemsHandler(MainActivity activity, byte b) {
        this.importType = b;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MainActivity activity = this.activity;
        switch (this.importType) {
            case 0:
                List list = (List) obj;
                // getClass() throws NullPointerException on a null list, so a null result fails
                // here instead of being skipped; an empty list is quietly ignored.
                list.getClass();
                if (!list.isEmpty()) {
                    activity.importWord(list);
                    break;
                }
                break;
            case 1:
                List list2 = (List) obj;
                list2.getClass();
                if (!list2.isEmpty()) {
                    activity.importAudio(list2);
                    break;
                }
                break;
            case 2:
                List list3 = (List) obj;
                list3.getClass();
                if (!list3.isEmpty()) {
                    activity.importPdf(list3);
                    break;
                }
                break;
            case 3:
                List list4 = (List) obj;
                list4.getClass();
                if (!list4.isEmpty()) {
                    activity.importImage(list4);
                    break;
                }
                break;
            case 4:
                List list5 = (List) obj;
                list5.getClass();
                if (!list5.isEmpty()) {
                    activity.importText(list5);
                    break;
                }
                break;
            // Every other byte lands here, including negative ones. A null id is skipped;
            // otherwise the unboxed value is passed on, so 42L gives importCardBag(42).
            default:
                Long cardBagId = (Long) obj;
                if (cardBagId != null) {
                    activity.importCardBag(cardBagId.longValue());
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
