/*
 * Function0 that returns one DAO from the database instance that DataBase.companion.getInstance
 * gives for the stored App. classId picks fmSystemDao, temporaryMemoryDao, temporaryRapidDao or
 * multipleCardDao for 0 to 3, and cardTemplateDao for any other id. Each invoke calls getInstance
 * again, so callers can create the provider before the database is first used.
 */
package unnamed;

import club.miletor.android.App;
import club.miletor.android.database.DataBase;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class DatabaseProvider implements Function0 {
    public final byte classId;
    public final App app;

    public DatabaseProvider(App app, byte classId) {
        this.classId = classId;
        this.app = app;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Despite its name, this variable holds whichever DAO the chosen case returns.
        Object multipleCardDao;
        DataBase.Companion companion = DataBase.companion;
        switch (this.classId) {
            case 0:
                App app = this.app;
                // The App.jsonLazy reads in each case do not affect the DAO that is returned.
                Lazy lazy = App.jsonLazy;
                multipleCardDao = companion.getInstance(app).fmSystemDao();
                return multipleCardDao;
            case 1:
                App app2 = this.app;
                Lazy lazy2 = App.jsonLazy;
                multipleCardDao = companion.getInstance(app2).temporaryMemoryDao();
                return multipleCardDao;
            case 2:
                App app3 = this.app;
                Lazy lazy3 = App.jsonLazy;
                multipleCardDao = companion.getInstance(app3).temporaryRapidDao();
                return multipleCardDao;
            case 3:
                App app4 = this.app;
                Lazy lazy4 = App.jsonLazy;
                multipleCardDao = companion.getInstance(app4).multipleCardDao();
                return multipleCardDao;
            // Negative ids and ids above 3 all yield cardTemplateDao.
            default:
                App app5 = this.app;
                Lazy lazy5 = App.jsonLazy;
                multipleCardDao = companion.getInstance(app5).cardTemplateDao();
                return multipleCardDao;
        }
    }
}
