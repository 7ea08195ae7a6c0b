/*
 * Models one location sharing: its token, timing, owner and a time-ordered track of positions.
 * Incoming records pass through addPositions or addPosition, which wrap each in a PositionModel
 * and collect those carrying a message into a second list. They also snap small movements back
 * onto an anchor point so getLatLngs can drop them. The object persists as JSON via StorageHelper
 * under its token, while parcelling carries only token, expiredAt and url.
 */
package cn.belvanor.android.tikiwhere.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.core.util.StorageHelper;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.map.SharingTheme;
import cn.belvanor.android.tikiwhere.ws.event.PositionRecord;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharingModel implements Parcelable {

  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<SharingModel> CREATOR =
      new Parcelable.Creator<SharingModel>() {
        public SharingModel createFromParcel(Parcel in) {
          // Reads in the order writeToParcel writes: token, expiredAt, url; other fields keep
          // defaults.
          SharingModel result = new SharingModel(in.readString());
          result.expiredAt = in.readLong();
          result.url = in.readString();
          return result;
        }

        public SharingModel[] newArray(int size) {
          return new SharingModel[size];
        }
      };

  public static final String STORAGE_NAMESPACE = "SharingModel";

  public final String token; //分享token
  public String userKey; //分享者
  public long createAt; //分享创建时间
  public long expiredAt; //分享过期时间
  public String url; //分享URL
  public long lastEventReceiveAt; //最后一次接收事件的时间
  public long lastPositionUpdateAt; //上一次坐标更新时间
  public long checkers; //获取者数量
  public long lastCheckersUpdateAt; //上一次获取者更新时间
  public SharingTheme sharingUiTheme;

  public String secret; //分享密钥
  public String nickname; //分享标题
  public AddressItem destinationAddress; //目的地地址
  public boolean isStop = false; //判断是否还在移动中

  public LinkedList<PositionModel> getPositionModelsWithMsg() {
    return positionModelsWitMsg;
  }

  private final LinkedList<PositionModel> positionModels =
      new LinkedList<PositionModel>(); //位置列表

  private final LinkedList<PositionModel> positionModelsWitMsg =
      new LinkedList<PositionModel>(); //带message的位置列表

  SharingModel(String token) {
    this.token = token;
  }

  public static SharingModel load(String token) {
    String json = StorageHelper.read(TikiApplication.getInstance(), STORAGE_NAMESPACE, token);
    if (json != null) {
      try {
        return new Gson().fromJson(json, SharingModel.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached when nothing is stored or parsing failed; the result holds only the token.
    return new SharingModel(token);
  }

  public synchronized void save() {
    try {
      // Gson writes every non-transient field, including both position lists; failures are
      // printed, not thrown.
      StorageHelper.write(
          TikiApplication.getInstance(), STORAGE_NAMESPACE, this.token, new Gson().toJson(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public synchronized PositionRecord getLastPositionRecord() {
    return this.positionModels.size() > 0 ? this.positionModels.getLast().record : null;
  }

  public synchronized LinkedList<LatLng> getLatLngs() {
    LinkedList<LatLng> latLngLinkedList = new LinkedList<LatLng>();
    LatLng tempLatLng = null;
    for (PositionModel positionModel : this.positionModels) {
      // Compares references, not coordinates: addPosition snaps a point by giving it the anchor's
      // LatLng object, so consecutive entries sharing that object appear once.
      if (tempLatLng != positionModel.latLng) {
        latLngLinkedList.add(positionModel.latLng);
      }
      tempLatLng = positionModel.latLng;
    }
    return latLngLinkedList;
  }

  public synchronized void addPositions(Collection<PositionRecord> positionRecords) {
    // Merges the stored track, sorted by timestamp, with the incoming records, which must already
    // be in ascending timestamp order for the result to stay sorted.
    List<PositionModel> oldPositionModels = new ArrayList<PositionModel>(this.positionModels);
    this.positionModels.clear();
    this.positionModelsWitMsg.clear();
    Collections.sort(oldPositionModels, new Comparator<PositionModel>() {
      @Override
      public int compare(PositionModel lhs, PositionModel rhs) {
        return Long.compare(lhs.record.timestamp, rhs.record.timestamp);
      }
    });

    // Clearing the anchors makes the re-added points rebuild the snapping from scratch.
    latestLatLng = null;
    previousLatLng = null;
    Iterator<PositionModel> oldIt = oldPositionModels.iterator();
    Iterator<PositionRecord> newIt = positionRecords.iterator();
    PositionRecord curOld = null;
    PositionRecord curNew = null;

    while (oldIt.hasNext() || newIt.hasNext() || curOld != null || curNew != null) {
      if (curOld == null && oldIt.hasNext()) {
        curOld = oldIt.next().record;
      }
      if (curNew == null && newIt.hasNext()) {
        curNew = newIt.next();
      }

      if (curOld == null) {
        //旧数据为空
        addPosition(curNew);
        curNew = null;
      } else if (curNew == null) {
        //新数据为空
        addPosition(curOld);
        curOld = null;
      } else {
        //判断时间大小以确定顺序
        if (curOld.timestamp > curNew.timestamp) {
          addPosition(curNew);
          curNew = null;
        } else {
          addPosition(curOld);
          curOld = null;
        }
      }
    }
  }

  /**
   * previousLatLng is the anchor, the last point judged as real movement; latestLatLng is the
   * point added just before the current one.
   */
  private LatLng previousLatLng;
  private LatLng latestLatLng;

  public synchronized void addPosition(PositionRecord record) {
    LatLng currentLatLng = new LatLng(record.position.lat, record.position.lng);

    // For the first two points after a reset there is no anchor yet, so the latest point simply
    // becomes it.
    if (previousLatLng == null || latestLatLng == null) {
      previousLatLng = latestLatLng;
    } else {
      float anchorToCurrent = AMapUtils.calculateLineDistance(previousLatLng, currentLatLng);
      float anchorToLatest = AMapUtils.calculateLineDistance(previousLatLng, latestLatLng);
      float latestToCurrent = AMapUtils.calculateLineDistance(latestLatLng, currentLatLng);
      // AMap distances are in metres, so moving under one metre from the latest point marks the
      // sharing as stopped.
      if (Math.abs(latestToCurrent) < 1) {
        isStop = true;
      } else {
        isStop = false;
      }
      // If the new point lies more than a metre farther from the anchor than the latest did, the
      // latest becomes the anchor. Otherwise the last stored point is redrawn at the anchor: for
      // example, with anchor A, latest B 5 m out and current C 5.5 m out, B collapses onto A.
      if (anchorToCurrent - anchorToLatest > 1) {
        previousLatLng = latestLatLng;
      } else {
        this.positionModels.getLast().latLng = previousLatLng;
      }
    }
    latestLatLng = currentLatLng;

    PositionModel positionModel = new PositionModel(record, currentLatLng);
    this.positionModels.add(positionModel);
    if (positionModel.message != null) {
      positionModelsWitMsg.add(positionModel);
    }
    // lastEventReceiveAt takes server time now, while lastPositionUpdateAt takes the record's own
    // timestamp, so after a merge it holds the last merged record's time.
    this.lastEventReceiveAt = ServerClock.now();
    this.lastPositionUpdateAt = record.timestamp;
  }

  public synchronized int positionsCount() {
    return this.positionModels.size();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.token);
    dest.writeLong(this.expiredAt);
    dest.writeString(this.url);
  }

}
