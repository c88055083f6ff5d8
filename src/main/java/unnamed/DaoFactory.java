/*
 * Creates a data-access object bound to the given database on each invoke, with the mode byte
 * choosing the DAO class. Nothing is cached here, so repeated invokes construct new instances.
 */
package unnamed;

import club.miletor.android.database.DataBase_Impl;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.fmsdaos.CardTemplateDao_Impl;
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl;
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl;
import club.miletor.android.database.fmsdaos.TemporaryRapidDao_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0 {
    public final byte mode;
    public final DataBase_Impl database;

    public DaoFactory(DataBase_Impl dataBase_Impl, byte b) {
        this.mode = b;
        this.database = dataBase_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0 to 3 give FmSystemDao_Impl, the temporary rapid, multiple card and temporary
        // memory DAOs; any other value gives the card template DAO.
        switch (mode) {
            case 0:
                return new FmSystemDao_Impl(this.database);
            case 1:
                return new TemporaryRapidDao_Impl(this.database);
            case 2:
                return new MultipleCardDao_Impl(this.database);
            case 3:
                return new TemporaryMemoryDao_Impl(this.database);
            default:
                return new CardTemplateDao_Impl(this.database);
        }
    }
}
