/*
 * Turns input-tip results into AddressItems for the search list. The adapter is cleared on every
 * reply and refilled only from a successful, non-empty list; the progress bar is hidden in every
 * case.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;
import android.widget.Toast;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

class InputTipsListener implements Inputtips.InputtipsListener {
  final AddressSearchActivity activity;

  InputTipsListener(AddressSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGetInputtips(List<Tip> tipList, int responseCode) {
    // Clearing first means a failed or empty reply leaves the list empty rather than stale.
    activity.adapter.clear();
    if (responseCode == 0) {// 正确返回
      if (tipList != null && tipList.size() > 0) {// 验证数据
        List<AddressItem> list = new ArrayList<>();
        for (Tip tip : tipList) {
          // Tips give no coordinates here, so position stays null and a tap must geocode the item
          // by name and "Adcode".
          AddressItem item = new AddressItem();
          item.name = tip.getName();
          item.attributes.put("Adcode", tip.getAdcode());
          item.attributes.put("District", tip.getDistrict());
          item.detailAddress = tip.getName();
          list.add(item);
        }
        activity.adapter.addAll(list);
      }
    } else {
      Toast.makeText(activity, "搜索失败，请检查网络设置。", Toast.LENGTH_SHORT).show();
    }
    activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
