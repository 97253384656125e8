// Stand-in for Baidu Map SDK's PoiSearch: a nearby search answered from the small local list of
// points of interest in pois.json beside this file (name, address, category tag, position). A
// point matches when its tag equals the keyword or its name contains it, and it lies within the
// radius (great-circle distance); matches are sorted nearest first when asked, and paged by 10.
// The result reaches the listener on the main looper; an empty page is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;

    /** One entry of pois.json. */
    private static class Place {
        String name;
        String address;
        String tag;
        double lat;
        double lng;
    }

    private static List<Place> places;
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when no location or listener is set. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null || listener == null) {
            return false;
        }
        final LatLng center = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (Place p : places()) {
            if (!p.tag.equals(option.keyword) && !p.name.contains(option.keyword)) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.location = new LatLng(p.lat, p.lng);
            if (distance(center, info.location) <= option.radius) {
                found.add(info);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, Comparator.comparingDouble(i -> distance(center, i.location)));
        }
        int from = Math.min(found.size(), option.pageNum * PAGE_SIZE);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE))));
        final OnGetPoiSearchResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(result));
        return true;
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            try (Reader r = new InputStreamReader(PoiSearch.class.getResourceAsStream("pois.json"), StandardCharsets.UTF_8)) {
                Place[] list = new Gson().fromJson(r, Place[].class);
                List<Place> loaded = new ArrayList<>();
                Collections.addAll(loaded, list);
                places = loaded;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("pois.json cannot be read", e);
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
