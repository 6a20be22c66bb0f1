/*
 * Keeps a list of map participants, each an account id with a latitude and longitude, and turns
 * how far they lie from the own position read from StateData into a map zoom level from 10 to 16.
 * Distance is the larger of the absolute latitude and longitude differences, in degrees. getZoom
 * updates or adds one participant and keeps a running maximum; getZoomForRemove drops a
 * participant and recomputes a maximum over the rest. Both rebuild the list from fresh copies, and
 * getOffset maps a zoom level to a float offset.
 */
package org.cyridor.hello.chat.map;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.util.StateData;

public class MapUtils {
    /**
     * Own position captured by the last getZoom call; getZoomForRemove measures against it, and it
     * stays 0 until getZoom runs.
     */
    private double originalLatitude = 0 ;
    private double originalLongitude = 0 ;
    private double maxLatitude = 0 ;
    private double maxLongitude = 0 ;
    private double minLatitude = 0 ;
    private double minLongitude = 0 ;
    private double maxLatDistance = 0 ;
    private double maxLonDistance = 0 ;
    /**
     * Running maximum used by getZoom; nothing shown here lowers it, including getZoomForRemove
     * and destoryBean.
     */
    private double maxDistance = 0 ;
    private MapInfoBean mapInfoBean ;
    private List<MapInfoBean> mapInfoBeanList = null ;
    // 初始化Bean
    public void initBean(){
        mapInfoBeanList = new ArrayList<>();
        mapInfoBean = new MapInfoBean();
    }
    // 销毁Bean
    public void destoryBean(){
        mapInfoBeanList = null ;
        mapInfoBean = null ;
    }

    //移除人
    public int getZoomForRemove(String accountid){
        // Returns the zoom for the largest offset among the remaining participants, but that
        // maximum is not stored in maxDistance, so the next getZoom still uses the old maximum. A
        // null or empty list leaves the maximum at 0, giving zoom 16, and leaves an empty list
        // rather than null.
        double distanceRemainMax = 0 ;
        double latitudeRemain = 0 ;
        List<MapInfoBean> newInfoBeanList = new ArrayList<>();
        if(mapInfoBeanList != null && mapInfoBeanList.size() > 0){
            for(MapInfoBean mapInfoBean : mapInfoBeanList){
                if(!mapInfoBean.getAccountID().equals(accountid)){
                    // Picks the larger axis difference; on a tie both values are equal, so taking
                    // latitude changes nothing.
                    if(compareDouble(Math.abs(mapInfoBean.getLatitude()- originalLatitude),Math.abs(mapInfoBean.getLongitude()- originalLongitude))){
                        latitudeRemain = Math.abs(mapInfoBean.getLatitude()- originalLatitude);
                    }else{
                        latitudeRemain = Math.abs(mapInfoBean.getLongitude()-  originalLongitude);
                    }
                    // compareDouble is true when the first value is at least the second, so the
                    // negation raises the maximum only for a strictly larger value.
                    if(!compareDouble(distanceRemainMax, latitudeRemain)){
                        distanceRemainMax = latitudeRemain ;
                    }
                    MapInfoBean newMapInfoBean = new MapInfoBean();
                    newMapInfoBean.setAccountID(mapInfoBean.getAccountID());
                    newMapInfoBean.setLatitude(mapInfoBean.getLatitude());
                    newMapInfoBean.setLongitude(mapInfoBean.getLongitude());
                    newInfoBeanList.add(newMapInfoBean);
                }
            }
        }
        mapInfoBeanList = newInfoBeanList ;
        return getRealZoom(distanceRemainMax);
    }

    /**
     * Updates the given account's position, or adds it when the list does not hold it yet. It then
     * refreshes the own position from StateData and returns the zoom for the widest distance seen
     * so far.
     */
    public int getZoom(String accountid, double latitude, double longitude){

        List<MapInfoBean> newInfoBeanList = new ArrayList<>();

        if(mapInfoBeanList != null && mapInfoBeanList.size() > 0){
            boolean found = false;
            for(MapInfoBean mapInfoBean : mapInfoBeanList){
                MapInfoBean newMapInfoBean = new MapInfoBean();
                // Entries with a null account id never match and are copied unchanged.
                if(mapInfoBean.getAccountID() != null && mapInfoBean.getAccountID().equals(accountid)){
                    newMapInfoBean.setAccountID(mapInfoBean.getAccountID());
                    newMapInfoBean.setLatitude(latitude);
                    newMapInfoBean.setLongitude(longitude);
                    newInfoBeanList.add(newMapInfoBean);
                    found = true;
                }else{
                    newMapInfoBean.setAccountID(mapInfoBean.getAccountID());
                    newMapInfoBean.setLatitude(mapInfoBean.getLatitude());
                    newMapInfoBean.setLongitude(mapInfoBean.getLongitude());
                    newInfoBeanList.add(newMapInfoBean);
                }
            }
            // An unknown account is appended at the end of the list.
            if(!found){
                MapInfoBean newMapInfoBean = new MapInfoBean();
                newMapInfoBean.setAccountID(accountid);
                newMapInfoBean.setLatitude(latitude);
                newMapInfoBean.setLongitude(longitude);
                newInfoBeanList.add(newMapInfoBean);
            }
        }else{
            MapInfoBean newMapInfoBean = new MapInfoBean();
            newMapInfoBean.setAccountID(accountid);
            newMapInfoBean.setLatitude(latitude);
            newMapInfoBean.setLongitude(longitude);
            newInfoBeanList.add(newMapInfoBean);
        }
        mapInfoBeanList = newInfoBeanList ;
        // The origin is refreshed here, but only the caller's point is measured against it; other
        // entries are not rechecked.
        originalLatitude = StateData.getLatitude();
        originalLongitude = StateData.getLongitude();
        double distance;
        if(compareDouble(Math.abs(latitude- originalLatitude), Math.abs(longitude- originalLongitude))){
            distance = Math.abs(latitude- originalLatitude);
        }else{
            distance = Math.abs(longitude-  originalLongitude);
        }
        // maxDistance only ever grows here, so moving participants closer never zooms the map back
        // in.
        if(!compareDouble(maxDistance, distance)){
            maxDistance = distance ;
        }
        return getRealZoom(maxDistance);
    }

    //根据距离转换为zoom
    private int getRealZoom(double distance){
        // Degrees are scaled by 200, and the first threshold at least as large as the result picks
        // the zoom. Example: 0.01 gives 2.0, so zoom 16; 0.03 gives 6.0, which passes 2.2 and 2.9
        // and stops at 8.6, giving 14. Values above 131.1, that is distances above 0.6555, fall
        // through to 10.
        double distanceReal = distance * 200 ;

        if(compareDouble(2.2,distanceReal)){
            return 16;
        }else if(compareDouble(2.9,distanceReal)){
            return 15;
        }else if(compareDouble(8.6,distanceReal)){
            return 14;
        }else if(compareDouble(16.5,distanceReal)){
            return 13;
        }else if(compareDouble(33.5,distanceReal)){
            return 12;
        }else if(compareDouble(65.5,distanceReal)){
            return 11;
        }else if(compareDouble(131.1,distanceReal)){
            return 10;
        }
        return 10;
    }

    /**
     * Returns true when the first value is greater than or equal to the second, using
     * Double.compareTo. That ordering puts NaN above every number, so a NaN distance fails every
     * threshold in getRealZoom and gives zoom 10.
     */
    private boolean compareDouble(double firstDouble,double secondDouble){
        Double first = new Double(firstDouble);
        Double second = new Double(secondDouble);
        int comparison = first.compareTo(second);
        if(comparison > 0){
            return true ;
        }else if(comparison >= 0){
            return true ;
        }
        return false ;
    }

    /**
     * Zooms 10 to 16 map to offsets that shrink as zoom grows; any other zoom gives 0.
     */
    public float getOffset(int zoom){
        if(zoom == 10){
            return 0.05f;
        } else if(zoom == 11){
            return 0.04f;
        }else if(zoom == 12){
            return 0.02f;
        }else if(zoom == 13){
            return 0.01f;
        }else if(zoom == 14){
            return 0.005f;
        }else if(zoom == 15){
            return 0.002f;
        }else if(zoom == 16){
            return 0.001f;
        }
        return 0.0f;
    }
}
