/*
 * Index-based accessor over the child lists of a time-node list. Kind picks both the list and
 * whether to read the element at the boxed index or insert a new one there and return it. Kinds 0
 * through 24 are matched explicitly; anything else inserts a new Seq element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTimeNodeListImpl;

public final class TimeNodeListAccessor implements Function {
    /**
     * Getters and inserters are not paired by adjacent numbers for every list: Audio reads with 0
     * but inserts with 9, and Seq reads with 22 while its insert is the default branch.
     */
    public final byte kind;
    public final CTTimeNodeListImpl timeNodeList;

    public TimeNodeListAccessor(CTTimeNodeListImpl timeNodeList, byte kind) {
        this.kind = kind;
        this.timeNodeList = timeNodeList;
    }

    @Override
    public final Object apply(Object indexObject) {
        byte kind = this.kind;
        CTTimeNodeListImpl timeNodeList = this.timeNodeList;
        // A null argument throws NullPointerException on unboxing before the switch runs.
        int index = (Integer) indexObject;
        switch (kind) {
            case 0: {
                return timeNodeList.getAudioArray(index);
            }
            case 1: {
                return timeNodeList.getAnimMotionArray(index);
            }
            case 2: {
                // Insert kinds add an element at index i, so existing elements from i onward move
                // back one place; get kinds leave the list unchanged.
                return timeNodeList.insertNewAnimMotion(index);
            }
            case 3: {
                return timeNodeList.getAnimEffectArray(index);
            }
            case 4: {
                return timeNodeList.insertNewAnimEffect(index);
            }
            case 5: {
                return timeNodeList.getAnimScaleArray(index);
            }
            case 6: {
                return timeNodeList.insertNewAnimScale(index);
            }
            case 7: {
                return timeNodeList.getAnimRotArray(index);
            }
            case 8: {
                return timeNodeList.insertNewAnimRot(index);
            }
            case 9: {
                return timeNodeList.insertNewAudio(index);
            }
            case 10: {
                return timeNodeList.getExclArray(index);
            }
            case 11: {
                return timeNodeList.insertNewExcl(index);
            }
            case 12: {
                return timeNodeList.getAnimClrArray(index);
            }
            case 13: {
                return timeNodeList.insertNewAnimClr(index);
            }
            case 14: {
                return timeNodeList.getParArray(index);
            }
            case 15: {
                return timeNodeList.insertNewPar(index);
            }
            case 16: {
                return timeNodeList.getSetArray(index);
            }
            case 17: {
                return timeNodeList.insertNewSet(index);
            }
            case 18: {
                return timeNodeList.getVideoArray(index);
            }
            case 19: {
                return timeNodeList.insertNewVideo(index);
            }
            case 20: {
                return timeNodeList.getAnimArray(index);
            }
            case 21: {
                return timeNodeList.insertNewAnim(index);
            }
            case 22: {
                return timeNodeList.getSeqArray(index);
            }
            case 23: {
                return timeNodeList.getCmdArray(index);
            }
            case 24: {
                return timeNodeList.insertNewCmd(index);
            }
        }
        // Reached for kind 25 and any other unmatched value, including negative bytes.
        return timeNodeList.insertNewSeq(index);
    }
}
