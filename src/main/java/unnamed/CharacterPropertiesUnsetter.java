/*
 * Clears one optional attribute or child element of a DrawingML text character-properties object,
 * chosen by a kind code fixed at construction, so that the unset can be queued or passed around as
 * a Runnable. Each run repeats the same single unset on the same properties object.
 */
package unnamed;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

public final class CharacterPropertiesUnsetter implements Runnable {
    /**
     * Kind codes 0 through 26 each pick one unset call in run; any other value, including
     * negatives, goes to the default branch.
     */
    public final byte kind;
    public final CTTextCharacterProperties properties;

    public CharacterPropertiesUnsetter(CTTextCharacterProperties properties, byte kind) {
        this.kind = kind;
        this.properties = properties;
    }

    @Override
    public final void run() {
        // The default branch makes err the target for every kind outside 0 to 26, so a code such
        // as 27 or -1 clears err instead of throwing.
        switch(this.kind) { case 0: this.properties.unsetLn(); return; case 1: this.properties.unsetExtLst(); return; case 2: this.properties.unsetCap(); return; case 3: this.properties.unsetLang(); return; case 4: this.properties.unsetU(); return; case 5: this.properties.unsetHlinkMouseOver(); return; case 6: this.properties.unsetKumimoji(); return; case 7: this.properties.unsetBaseline(); return; case 8: this.properties.unsetB(); return; case 9: this.properties.unsetHighlight(); return; case 10: this.properties.unsetKern(); return; case 11: this.properties.unsetDirty(); return; case 12: this.properties.unsetEffectLst(); return; case 13: this.properties.unsetSpc(); return; case 14: this.properties.unsetStrike(); return; case 15: this.properties.unsetAltLang(); return; case 16: this.properties.unsetEffectDag(); return; case 17: this.properties.unsetBmk(); return; case 18: this.properties.unsetSz(); return; case 19: this.properties.unsetHlinkClick(); return; case 20: this.properties.unsetSym(); return; case 21: this.properties.unsetCs(); return; case 22: this.properties.unsetEa(); return; case 23: this.properties.unsetLatin(); return; case 24: this.properties.unsetI(); return; case 25: this.properties.unsetNormalizeH(); return; case 26: this.properties.unsetNoProof(); return; default: this.properties.unsetErr(); return; }
    }
}
