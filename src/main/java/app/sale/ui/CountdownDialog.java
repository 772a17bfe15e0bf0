/*
 * Lets the user pick goods for each group of a package, shows a running price and validates the
 * picks. onStart loads the groups and their goods through a ControlTask, then hands the result
 * both to the list adapter and to the dialog's own groups and goodsByGroup fields. Until that
 * succeeds, those fields stay null, collectSelected returns null and checkQuantities passes.
 * onCreate reads title and quantity once, so callers set them, along with basePrice and
 * extraPrice, before showing the dialog. Button clicks are handled by listener objects that each
 * receive this dialog.
 */
package app.sale.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ftrend.db.entity.PackageGoods;
import com.ftrend.db.entity.PackageGroup;
import com.ftrend.library.util.MathUtils;
import com.ftrend2.R;

import app.listener.ActionClickListener3;
import app.listener.DismissClickListener;
import app.listener.MultiActionClickListener2;
import app.member.MemberBatchTask;
import app.pay.TempCacheUpdateTask;
import app.log.AppLogger;
import app.pos.PackageGroupAdapter;
import app.task.ControlTask;
import app.task.ResultBean;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CountdownDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;

    public List<PackageGroup> groups;
    /**
     * Keyed by group id, which checkQuantities matches against PackageGroup.getId.
     */
    public Map<Integer, List<PackageGoods>> goodsByGroup;
    public ImageView closeButton, addButton, confirmButton;
    public ListView groupList;
    public TextView titleView;
    public TextView totalPriceView;
    public TextView countView;
    /**
     * Starts at 1 and multiplies the per-package price in updatePriceText.
     */
    public int quantity = 1;
    public int groupIndex;
    public String title;
    public double basePrice;
    public double extraPrice;

    public CountdownDialog(@NonNull Context context) {
        super(context, R.style.dialog_full_width_no_background);
    }

    /**
     * Returns the summed extra price and the goods with a positive pick count, in the map's
     * iteration order; for example, goods priced 2.0 picked once and 3.5 picked twice give 9.0.
     */
    public Pair<Double, List<PackageGoods>> collectSelected() {
        if (goodsByGroup != null) {
            List<PackageGoods> selected = new ArrayList<>();
            double amount = 0.0;
            for (Map.Entry<Integer, List<PackageGoods>> entry : goodsByGroup.entrySet()) {
                List<PackageGoods> goodsList = entry.getValue();
                for (PackageGoods goods : goodsList) {
                    if (goods.getHad_choose() > 0.0) {
                        selected.add(goods);
                        amount = MathUtils.add(amount, MathUtils.multiply(goods.getSale_price_in_package(), goods.getHad_choose()));
                    }
                }
            }
            AppLogger.log("总加价金额：" + amount);
            AppLogger.log("选择的套餐明细：" + selected.toString());
            return new Pair<>(amount, selected);
        }
        return null;
    }

    public void updatePriceText() {
        // Example: base 20, extra 3 and quantity 2 give 46.0, shown as "￥46.0" because %s prints
        // the double as is.
        double priceDisplay = MathUtils.multiply(MathUtils.add(basePrice, extraPrice), quantity);
        totalPriceView.setText(String.format("￥%s", priceDisplay));
    }

    // 检查每个套餐分组选择的数量是否达到要求，数量不足时提示并返回false
    public boolean checkQuantities() {
        if (goodsByGroup != null) {
            for (Map.Entry<Integer, List<PackageGoods>> entry : goodsByGroup.entrySet()) {
                // Sums the pick counts of every good in the group, whether or not the count is
                // positive.
                int totalQuantity = 0;
                List<PackageGoods> goodsList = entry.getValue();
                for (PackageGoods goods : goodsList) {
                    totalQuantity += goods.getHad_choose();
                }
                int groupId = entry.getKey();
                // 查出对应的那个套餐分组
                PackageGroup currentGroup = null;
                // A group id with no matching PackageGroup leaves currentGroup null, so that group
                // is not checked.
                if (groups != null) {
                    for (PackageGroup group : groups) {
                        if (groupId == group.getId()) {
                            currentGroup = group;
                            break;
                        }
                    }
                }

                // 不限数量的主套餐分组不检查，其他分组的选择数量必须等于要求数量
                if (currentGroup != null && !(currentGroup.getIs_main() == 1 && currentGroup.getQuantity_required() == 0)) {
                    // Example: a group requiring 2 with 1 picked shows the toast and returns
                    // false; the first failing group ends the check.
                    if (totalQuantity != currentGroup.getQuantity_required()) {
                        ToastUtil.showToastOnMainThread("您" + currentGroup.getGroup_name() + "选择的数量不够,请确认后再试");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below can find anything.
        setContentView(R.layout.common_dialog_countdown);

        groupList = findViewById(R.id.cd_group_list);
        // The title goes into cd_title_tv, not into titleView, which is looked up from
        // cd_title_text.
        TextView tv = findViewById(R.id.cd_title_tv);
        tv.setText(title);
        closeButton = findViewById(R.id.cd_close_button);
        totalPriceView = findViewById(R.id.cd_price_text);
        countView = findViewById(R.id.cd_quantity_text);
        countView.setText(String.valueOf(quantity));
        addButton = findViewById(R.id.cd_add_button);
        confirmButton = findViewById(R.id.cd_ok_button);
        titleView = findViewById(R.id.cd_title_text);

        // Runs after the lookups because it writes into totalPriceView.
        updatePriceText();

        closeButton.setOnClickListener(new DismissClickListener(this, 3));
        addButton.setOnClickListener(new MultiActionClickListener2(this, 2));
        confirmButton.setOnClickListener(new ActionClickListener3(this, 2));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new adapter on every onStart means each show reloads the groups from the task.
        PackageGroupAdapter adapter = new PackageGroupAdapter();
        groupList.setAdapter(adapter);
        adapter.listener = new TempCacheUpdateTask(this);
        new ControlTask<>(null, new MemberBatchTask(this, 2), null, new ControlTask.TaskCallback<Pair<List<PackageGroup>, Map<Integer, List<PackageGoods>>>>() {
            @Override
            public void onSuccess(ResultBean<Pair<List<PackageGroup>, Map<Integer, List<PackageGoods>>>> result) {
                Pair<List<PackageGroup>, Map<Integer, List<PackageGoods>>> data = result.data;
                adapter.goodsByGroup = data.second;
                adapter.groups = data.first;
                // The dialog's own fields are set in this callback too, so the checks see the same
                // data the list shows.
                adapter.notifyDataSetChanged();
                groups = data.first;
                goodsByGroup = data.second;
            }

            @Override
            public void onFailure(ResultBean<Pair<List<PackageGroup>, Map<Integer, List<PackageGoods>>>> result) {
                // On failure only a toast appears, and the fields keep whatever they held before.
                ToastUtil.showToastOnMainThread("查询套餐组信息失败");
            }
        }).execute();
    }
}
