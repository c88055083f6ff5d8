/*
 * A function from an Integer index to a child of a bound run-properties element. The byte kind
 * picks both the property and whether the call reads the existing child at that index
 * (get...Array) or inserts a new one there (insertNew...). Reading and inserting the same property
 * use separate kinds, so one instance only ever reads or only ever inserts.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RunPropertyGetter implements Function {
    public final byte kind;
    public final CTRPrOriginalImpl impl;

    public RunPropertyGetter(CTRPrOriginalImpl cTRPrOriginalImpl, byte b) {
        this.kind = b;
        this.impl = cTRPrOriginalImpl;
    }

    @Override
    public final Object apply(Object object) {
        byte by = this.kind;
        CTRPrOriginalImpl cTRPrOriginalImpl = this.impl;
        // The index is unboxed before the switch, so a null argument throws NullPointerException
        // before any read or insert.
        int n = (Integer)object;
        // Kinds are not grouped by property: dstrike is read at 5 but inserted at 14, and szCs and
        // eastAsianLayout have only a read kind here.
        switch (by) {
            case 0:
                return cTRPrOriginalImpl.getSzCsArray(n);
            case 1:
                return cTRPrOriginalImpl.getSzArray(n);
            case 2:
                return cTRPrOriginalImpl.insertNewSz(n);
            case 3:
                return cTRPrOriginalImpl.getPositionArray(n);
            case 4:
                return cTRPrOriginalImpl.insertNewPosition(n);
            case 5:
                return cTRPrOriginalImpl.getDstrikeArray(n);
            case 6:
                return cTRPrOriginalImpl.getRStyleArray(n);
            case 7:
                return cTRPrOriginalImpl.insertNewRStyle(n);
            case 8:
                return cTRPrOriginalImpl.getWArray(n);
            case 9:
                return cTRPrOriginalImpl.insertNewW(n);
            case 10:
                return cTRPrOriginalImpl.getBdrArray(n);
            case 11:
                return cTRPrOriginalImpl.insertNewBdr(n);
            case 12:
                return cTRPrOriginalImpl.getFitTextArray(n);
            case 13:
                return cTRPrOriginalImpl.insertNewFitText(n);
            case 14:
                return cTRPrOriginalImpl.insertNewDstrike(n);
            case 15:
                return cTRPrOriginalImpl.getSpecVanishArray(n);
            case 16:
                return cTRPrOriginalImpl.insertNewSpecVanish(n);
            case 17:
                return cTRPrOriginalImpl.getLangArray(n);
            case 18:
                return cTRPrOriginalImpl.insertNewLang(n);
            case 19:
                return cTRPrOriginalImpl.getBArray(n);
            case 20:
                return cTRPrOriginalImpl.insertNewB(n);
            case 21:
                return cTRPrOriginalImpl.getNoProofArray(n);
            case 22:
                return cTRPrOriginalImpl.insertNewNoProof(n);
            case 23:
                return cTRPrOriginalImpl.getWebHiddenArray(n);
            case 24:
                return cTRPrOriginalImpl.insertNewWebHidden(n);
            case 25:
                return cTRPrOriginalImpl.getEffectArray(n);
            case 26:
                return cTRPrOriginalImpl.insertNewEffect(n);
            case 27:
                return cTRPrOriginalImpl.getEastAsianLayoutArray(n);
            case 28:
                return cTRPrOriginalImpl.getKernArray(n);
            // Every byte above 28, and every negative one, lands here and inserts a kern child, so
            // an unexpected kind changes the element instead of reading from it.
            default:
                return cTRPrOriginalImpl.insertNewKern(n);
        }
    }
}
