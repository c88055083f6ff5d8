/*
 * Implements a Kotlin one-argument function whose action is chosen by a kind code, with two
 * captured objects whose types also depend on the kind. Kinds 0, 1 and 6 do view work: they open a
 * tag popup menu, bind a template group row with a nested list, or pad a layout from window
 * insets. Kinds 2 to 5 run against a given SQLite connection: they upsert a list through one of
 * two DAO implementations, count rapid-access rows of one type, or read rapid-access rows from a
 * raw query into entities. Both captured objects are fixed at construction, so each instance
 * always performs the same action.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkTag;

import club.miletor.android.R;
import club.miletor.android.blocks.template.TemplateShowcaseFragment;
import club.miletor.android.blocks.template.TemplateShowcaseViewModel;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.LadleWithArticle;
import club.miletor.android.database.entitys.TemporaryRapidEntity;
import club.miletor.android.database.entitys.TemporaryRapidType;
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl;
import club.miletor.android.database.fmsdaos.TemporaryRapidDao_Impl;
import club.miletor.android.filesystem.tag.TagManageFragment;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Bundles several callbacks; kind selects which one runs.
public final class MultiActionFunction implements Function1 {
    /**
     * Values outside 0 to 6 return Unit without doing anything.
     */
    public final byte kind;
    /**
     * Cast in invoke to the type the kind needs, so an object of the wrong type fails there with
     * ClassCastException rather than at construction.
     */
    public final Object first;
    public final Object second;

    public MultiActionFunction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument type depends on the kind: a View for 0, a view holder for 1, window insets
        // for 6, and a SQLiteConnection for the rest. Side-effect kinds return Unit, kind 4
        // returns a boxed int count, and kind 5 returns a list.
        try {
            byte kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0: {
                    TagManageFragment fragment = (TagManageFragment) first;
                    LadleWithArticle article = (LadleWithArticle) second;
                    View view = (View) argument;
                    DocManagementEntity entity = article.getTag();
                    // 8388613 is Gravity.END
                    PopupMenu menu = new PopupMenu(fragment.getContext(), view, 8388613);
                    menu.getMenuInflater().inflate(R.menu.tag_set_menu, menu.getMenu());
                    // The icon call is made only from API level 29 upward; below that this step is
                    // skipped.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiCompat.forceShowIcon(menu);
                    }

                    // The click handler receives the fragment and the article's tag entity, with
                    // handler kind 4.
                    menu.setOnMenuItemClickListener(new MenuClickHandler(fragment, entity, (byte) 4));
                    menu.show();
                    return unit;
                }
                case 1: {
                    BindingAdapter adapter = (BindingAdapter) first;
                    TemplateShowcaseFragment fragment = (TemplateShowcaseFragment) second;
                    BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) argument;
                    View itemView = holder.itemView;
                    ((TextView) itemView.findViewById(R.id.groupText)).setText(((TemplateShowcaseViewModel.TemplateGroup) adapter.getModel(holder.getBindingAdapterPosition())).getTitle());
                    ((TextView) itemView.findViewById(R.id.introText)).setText(((TemplateShowcaseViewModel.TemplateGroup) adapter.getModel(holder.getBindingAdapterPosition())).getIntro());
                    RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.templateItemRv);
                    // Sharing the fragment's recycled pool lets the nested lists of different rows
                    // reuse each other's item views; a fixed size tells RecyclerView that item
                    // changes do not alter its own size.
                    recyclerView.setRecycledViewPool(fragment.getRecycledPool());
                    recyclerView.setItemAnimator(null);
                    recyclerView.setHasFixedSize(true);
                    RecyclerUtilsKt.linear(recyclerView);
                    // Setup binds the nested list with TemplateTypeBinder kind 1, and the group's
                    // template list becomes its models.
                    RecyclerUtilsKt.setup(recyclerView, new TemplateTypeBinder(fragment, (byte) 1)).setModels(((TemplateShowcaseViewModel.TemplateGroup) adapter.getModel(holder.getBindingAdapterPosition())).getTemplates());
                    return unit;
                }
                case 2: {
                    TemporaryMemoryDao_Impl impl = (TemporaryMemoryDao_Impl) first;
                    ArrayList list = (ArrayList) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    // Upserts the captured list through the DAO's upsert adapter on the caller's
                    // connection; kind 3 does the same for the rapid DAO.
                    impl.upsertAdapter.upsert(connection, list);
                    return unit;
                }
                case 3: {
                    TemporaryRapidDao_Impl impl = (TemporaryRapidDao_Impl) first;
                    ArrayList list = (ArrayList) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    impl.upsertAdapter.upsert(connection, list);
                    return unit;
                }
                case 4: {
                    TemporaryRapidDao_Impl impl = (TemporaryRapidDao_Impl) first;
                    TemporaryRapidType type = (TemporaryRapidType) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM temporary_rapid_table WHERE rapid_access_type = ?");
                    try {
                        // Calling getClass dereferences converters, so a null converter field
                        // throws NullPointerException here; the finally block still closes the
                        // statement.
                        impl.converters.getClass();
                        statement.bindLong(1, ConvertersEntity.temporaryRapidTypeToInt(type));
                        // COUNT(*) without GROUP BY returns one row, so the value comes from
                        // column 0 and is narrowed from long to int; 0 is only a fallback for no
                        // row.
                        int count = statement.step() ? (int) statement.getLong(0) : 0;
                        return count;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    RoomRawQuery query = (RoomRawQuery) first;
                    TemporaryRapidDao_Impl impl = (TemporaryRapidDao_Impl) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    SQLiteStatement statement = connection.prepare(query.getSql());
                    // The query's binding function fills its placeholders before any row is read.
                    query.getBindingFunction().invoke(statement);

                    ArrayList result;
                    try {
                        // Each required column is looked up by name once; a result without one of
                        // these four columns throws before any row is read.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int accessIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rapid_access_id");
                        int accessTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rapid_access_type");
                        int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                        result = new ArrayList();

                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            long accessId = statement.getLong(accessIdIndex);
                            int typeValue = (int) statement.getLong(accessTypeIndex);
                            impl.converters.getClass();
                            // A stored type of 0 maps to CARD and any other value maps to
                            // CARD_BAG, so 1 and 7 both give CARD_BAG.
                            TemporaryRapidType type = typeValue != 0 ? TemporaryRapidType.CARD_BAG : TemporaryRapidType.CARD;
                            long createTime = statement.getLong(createTimeIndex);
                            result.add(new TemporaryRapidEntity(id, accessId, type, createTime));
                        }
                    } finally {
                        statement.close();
                    }

                    // A query with no rows gives an empty list, never null.
                    return result;
                }
                case 6: {
                    Rect rect = (Rect) first;
                    ConstraintLayout layout = (ConstraintLayout) second;
                    WindowInsetsCompat insets = (WindowInsetsCompat) argument;
                    Util util = Util.INSTANCE;
                    // The insets for type mask 8 supply one bottom candidate; the insets for mask
                    // 519 supply the top and a second bottom candidate.
                    Insets imeInsets = insets.getInsets(8);
                    Insets barInsets = insets.getInsets(519);
                    int barTop = barInsets.top;
                    int insetBottom = Math.max(imeInsets.bottom, barInsets.bottom);
                    // The top inset is added to rect.top, while the bottom takes the larger of
                    // rect.bottom and either inset bottom rather than adding them; with rect top
                    // 16 and bottom 24, bar top 60, bar bottom 40 and other bottom 0, top becomes
                    // 76 and bottom 40.
                    int top = rect.top + barTop;
                    int bottom = Math.max(rect.bottom, insetBottom);
                    // Padding is set only when top or bottom differs, so repeated identical insets
                    // leave it alone; left and right come from rect unchanged and are not
                    // compared.
                    if (layout.getPaddingTop() != top || layout.getPaddingBottom() != bottom) {
                        layout.setPadding(rect.left, top, rect.right, bottom);
                    }

                    return unit;
                }
                default:
                    return unit;
            }
        } catch (Throwable e) {
            throw e;
        }
    }
}
