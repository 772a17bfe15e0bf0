/*
 * Callable that reads a set meal's groups, then each group's goods, from the local database. Both
 * queries run on whatever thread calls it. It returns a failed ResultBean when the set meal has no
 * groups. Otherwise it returns the groups in id order, paired with a map from group id to that
 * group's goods.
 */
package app.member;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.ftrend.db.PosDatabase;
import com.ftrend.db.entity.PackageGoods;
import com.ftrend.db.entity.PackageGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.sale.ui.CountdownDialog;
import app.task.ResultBean;

/**
 * Loads the groups of the dialog's set meal (its groupIndex is the set meal's id) and each
 * group's goods from the local store.
 */
public final class MemberBatchTask implements Callable<ResultBean<Pair<List<PackageGroup>, Map<Integer, List<PackageGoods>>>>> {
    public final CountdownDialog dialog;
    public final int action;

    public MemberBatchTask(CountdownDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public ResultBean<Pair<List<PackageGroup>, Map<Integer, List<PackageGoods>>>> call() {
        SQLiteDatabase db = PosDatabase.get(dialog.getContext()).getReadableDatabase();
        List<PackageGroup> groups = new ArrayList<>();
        Map<Integer, List<PackageGoods>> goodsByGroup = new LinkedHashMap<>();
        // Columns are read by position, so the SELECT order must match the PackageGroup
        // constructor: id, name, is_main, quantity_required. try-with-resources closes the cursor
        // even if a read throws.
        try (Cursor c = db.rawQuery("SELECT id, group_name, is_main, quantity_required FROM package_group"
                + " WHERE package_id = ? ORDER BY id", new String[]{String.valueOf(dialog.groupIndex)})) {
            while (c.moveToNext()) {
                groups.add(new PackageGroup(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3)));
            }
        }
        // Runs one goods query per group, so a meal with n groups costs n + 1 queries. When there
        // are no groups the loop is skipped.
        for (PackageGroup group : groups) {
            List<PackageGoods> goods = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT id, goods_name, sale_price_in_package FROM package_goods"
                    + " WHERE group_id = ? ORDER BY id", new String[]{String.valueOf(group.getId())})) {
                while (c.moveToNext()) {
                    goods.add(new PackageGoods(c.getInt(0), c.getString(1), c.getDouble(2)));
                }
            }
            // A group with no goods still gets an empty list rather than no entry. The
            // LinkedHashMap keeps the groups' id order when iterated.
            goodsByGroup.put(group.getId(), goods);
        }
        // The check comes after the loops, but with no groups those loops did nothing, so the
        // failure carries a null data pair.
        if (groups.isEmpty()) {
            return new ResultBean<>(false, "no groups", null);
        }
        return new ResultBean<>(true, "", new Pair<>(groups, goodsByGroup));
    }
}
