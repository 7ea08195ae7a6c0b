/*
 * Address search screen. Text typed into searchInput triggers input-tip queries whose results fill
 * the adapter, and tapping a result leads to the map picker. A confirmed map pick is passed back
 * to this activity's caller. The view fields are filled by a subclass before initViews runs.
 */
package cn.belvanor.android.tikiwhere.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.belvanor.android.tikiwhere.R;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.shamanland.fonticon.FontIconDrawable;

public class AddressSearchActivity extends Activity {
  EditText searchInput;

  ListView resultList;

  ProgressBar progressBar;

  Button openMapButton;

  AddressItem selectedAddress;

  private Inputtips inputTips;

  /**
   * Built when the activity is constructed; InputTipsListener and SearchTextWatcher clear and fill
   * it.
   */
  com.nhaarman.listviewanimations.ArrayAdapter<AddressItem> adapter = new AddressAdapter(this);

  void setSelectedAddress(AddressItem addressItem) {
    selectedAddress = addressItem;
  }

  void openMapPicker() {
    DesMapPickerActivity_.createIntentBuilder(this).startForResult(1);
  }

  /**
   * Request code 1 comes from openMapPicker and 2 from a tapped result; a cancelled pick leaves
   * this screen open.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:
      case 2:
        // Both map picker requests hand their result back to the caller.
        if (resultCode == Activity.RESULT_OK) {
          setResult(Activity.RESULT_OK, data);
          finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Must run after the view fields are assigned; the list and tip client are set up before the
   * text watcher, so the first keystroke finds them ready.
   */
  public void initViews() {
    // Assigns the field to itself, so the selection is unchanged.
    setSelectedAddress(selectedAddress);
    setupList();
    inputTips = new Inputtips(this, new InputTipsListener(this));
    progressBar.setVisibility(View.INVISIBLE);
    searchInput.setCompoundDrawables(FontIconDrawable.inflate(getResources(), R.xml.search_icon),
        null, null, null);
    searchInput.addTextChangedListener(new SearchTextWatcher(this));
  }

  private void setupList() {
    resultList.setAdapter(adapter);
    resultList.setOnItemClickListener(new AddressItemClickListener(this));
  }

  /**
   * Asks for tips with "全国" as the city; results arrive in InputTipsListener, and an AMapException
   * thrown here is only printed.
   */
  void searchTips(String searchText) {
    try {
      inputTips.requestInputtips(searchText, "全国");
    } catch (AMapException e) {
      e.printStackTrace();
    }
  }
}
