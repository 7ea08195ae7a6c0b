// Stands in for the AMap search server's place data: a few real places (GCJ-02) the search stand-ins answer from.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    /** name, district, adcode, latitude, longitude */
    public static final String[][] ROWS = {
        {"天安门广场", "北京市东城区", "110101", "39.903740", "116.397827"},
        {"故宫博物院", "北京市东城区", "110101", "39.916345", "116.397155"},
        {"北京南站", "北京市丰台区", "110106", "39.865208", "116.378596"},
        {"北京西站", "北京市丰台区", "110106", "39.894910", "116.321592"},
        {"颐和园", "北京市海淀区", "110108", "39.999982", "116.275461"},
        {"北京大学", "北京市海淀区", "110108", "39.992894", "116.310441"},
        {"三里屯太古里", "北京市朝阳区", "110105", "39.934063", "116.454596"},
        {"外滩", "上海市黄浦区", "310101", "31.240018", "121.490317"},
        {"人民广场", "上海市黄浦区", "310101", "31.231706", "121.473730"},
        {"东方明珠", "上海市浦东新区", "310115", "31.239703", "121.499718"},
        {"上海浦东国际机场", "上海市浦东新区", "310115", "31.144346", "121.808273"},
        {"上海虹桥站", "上海市闵行区", "310112", "31.194062", "121.320530"},
        {"广州塔", "广东省广州市海珠区", "440105", "23.106414", "113.324553"},
        {"广州南站", "广东省广州市番禺区", "440113", "22.988979", "113.269318"},
        {"陈家祠", "广东省广州市荔湾区", "440103", "23.125697", "113.245210"},
        {"深圳北站", "广东省深圳市龙华区", "440309", "22.609476", "114.029121"},
        {"世界之窗", "广东省深圳市南山区", "440305", "22.535050", "113.973529"},
        {"西湖", "浙江省杭州市西湖区", "330106", "30.243100", "120.150020"},
        {"杭州东站", "浙江省杭州市上城区", "330102", "30.290617", "120.212912"},
        {"天府广场", "四川省成都市青羊区", "510105", "30.657420", "104.065840"},
        {"宽窄巷子", "四川省成都市青羊区", "510105", "30.663703", "104.053566"},
    };

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Answers reach the listeners later on the main looper, as the real SDK's do. */
    public static void post(Runnable r) { MAIN.post(r); }

    /** Places whose name contains the text, those named exactly first. */
    public static List<String[]> byName(String text) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : ROWS) {
            if (row[0].equals(text)) found.add(0, row);
            else if (row[0].contains(text)) found.add(row);
        }
        return found;
    }

    public static String[] nearest(double lat, double lng) {
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] row : ROWS) {
            double dLat = Double.parseDouble(row[3]) - lat;
            double dLng = (Double.parseDouble(row[4]) - lng) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestD) {
                bestD = d;
                best = row;
            }
        }
        return best;
    }
}
