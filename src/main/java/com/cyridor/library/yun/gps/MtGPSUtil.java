/*
 * Geometry helpers for GPS checks. CalculateTwoPointsDistance gives a great-circle distance in
 * metres, which mtCheckDis compares with a limit. mtCheckEdgeWithDistance projects a distance onto
 * the current heading, using the angle difference folded by mtConvertAngle.
 * CalculateTwoPointsAngle computes a heading between two points, and mtCheckEdge tests a bearing
 * against an interval that may wrap.
 */
package com.cyridor.library.yun.gps;

import com.cyridor.library.log.MtLog;

public class MtGPSUtil {

    /**
     * 根据当前经纬度，结合目标点的经纬度，检查距离是否小于poi最大距离限制
     *
     * @return 1表示不限制或在限制距离内，0表示超出限制距离
     */
    public static int mtCheckDis(MtGpsPOIAndCurr poiAndCurr) {
        int iResult = 1;
        // A limit of -1 means no limit; otherwise the distance must be strictly below the limit,
        // so a distance of 100 against a limit of 100 gives 0.
        if (poiAndCurr.dDisPOI != -1) {
            double dDis =CalculateTwoPointsDistance(poiAndCurr.dLCurr,poiAndCurr.dBCurr,poiAndCurr.dLPOI,poiAndCurr.dBPOI);
            MtLog.i("mtCheckDis-->dis="+dDis+",max="+poiAndCurr.dDisPOI);
            if (dDis < poiAndCurr.dDisPOI) {
                iResult = 1;
            } else {
                iResult = 0;
            }

        }
        MtLog.i("mtCheckDis-->iResult="+iResult);
        return iResult;

    }

    /**
     * 该函数主要通过经度和纬度计算2点的距离
     *
     * @param dLongX    当前经度
     * @param dLatY   当前纬度
     * @param dLongX1 用户坐标经度
     * @param dLatY1  用户坐标纬度
     * @return 两者的距离
     */
    public  static double CalculateTwoPointsDistance(double dLongX, double dLatY, double dLongX1, double dLatY1) {
        double dRet = 0;

        /* 判断2点是否相等 如相同则返回0 */
        if (dLongX == dLongX1 && dLatY == dLatY1) {
            dRet = 0;
        } else {
            // Spherical law of cosines: dividing by 57.2958 turns degrees into radians, the clamp
            // stops rounding from pushing the cosine past ±1 where acos gives NaN, and the radius
            // 6378137 turns the angle into metres; one degree of latitude comes to about 111,319
            // m.
            dRet = Math.acos(Math.min(1.0, Math.max(-1.0, Math.sin(dLatY / 57.2958) * Math.sin(dLatY1 / 57.2958) + Math.cos(dLatY / 57.2958) * Math.cos(dLatY1 / 57.2958) * Math.cos((dLongX - dLongX1) / 57.2958)))) * 6378137;
        }

        return dRet;
    }

    /**
     * Returns degrees clockwise from +Y toward +X; differences under 0.00001 count as equal, so
     * identical points give 180.
     */
    private static double CalculateTwoPointsAngle(double dX1,double dY1,double dX2,double dY2) {
        double dAngle=0;
        double tangent;
        if(Math.abs(dX1-dX2) < 0.00001)
        {
            if(dY2>dY1)
            {
                return 0;
            }
            else
            {
                return 180;
            }
        }
        else if(Math.abs(dY1-dY2) < 0.00001)
        {
            if(dX2>dX1)
            {
                return 90;
            }
            else
            {
                return 270;
            }
        }
        else
        {
            tangent=(dX2-dX1)/(dY2-dY1);
            dAngle=(Math.atan(tangent)* 180.0 /3.1415926);

            // Picks the quadrant, since atan alone gives -90..90: from (0,0) to (1,-1) atan gives
            // -45, and adding 180 gives 135.
            if(dX1<dX2 && dY1>dY2)
                dAngle+=180.0;
            else if(dX1 > dX2&&dY1 > dY2)
                dAngle+=180.0;
            else if(dX1 > dX2&&dY1<dY2)
                dAngle+=360.0;
        }
        return dAngle;
    }

    private static int mtCheckEdgeWithDistance(double cross_angle,double bearingCurr,double dis,double disEdge,double disGps)
    {
        int iRet;
        double diff;

        if(disGps == -1)
        {
            return 1;
        }
        double angle=0;;

        /*
         * description:此处无法处理如下情况
         * 当角度差大于90度时，通过该函数可以会计算出比真实结果大的距离。
         * 但目前预期的应用场景中，角度差比较在90度内
         * */
        if(cross_angle > bearingCurr)
        {
            angle = mtConvertAngle((cross_angle-bearingCurr));
        }
        else if(cross_angle<bearingCurr)
        {
            angle = mtConvertAngle((bearingCurr-cross_angle));
        }

        // Because the angle is folded to 0..90, the cosine is never negative; dis 100 at a 60
        // degree difference gives about 50, which passes for disGps 20 and disEdge 80.
        diff = dis *Math.cos(angle*(3.1415926/180));
        if((diff >= disGps) && (diff <= disEdge))
        {
            iRet = 1;
        }
        else
        {
            iRet = 0;
        }

        MtLog.i("mtCheckEdgeWithDistance-->ret="+iRet);

        return iRet;
    }

    /**
     * 根据告警配置中的参数，检查当前航向角是否满足[angleEdge1,angleEdge2]区间
     *
     * @param angleEdge1  航向角区间终点
     * @param angleEdge2  航向角区间起点
     * @param bearingCurr 当前航向角
     * @return 区间条件成立时返回0，否则返回1
     */
    private static int mtCheckEdge(double angleEdge1, double angleEdge2, double bearingCurr) {

        // 0 means inside. An angleEdge1 above 360 wraps, so [420,60] accepts 60..360 and 0..60; in
        // the last branch angleEdge2 is negative, so [180,-60] accepts 300..360 and 0..180.
        return (
                (angleEdge1 <=360 && angleEdge2 >=0) ?
                        (bearingCurr >=angleEdge2 && bearingCurr <=angleEdge1)
                : (angleEdge1 >360) ?   //[420,60]或[450,90]
                        ((bearingCurr >=angleEdge2 && bearingCurr <=360)||
                                (bearingCurr <=angleEdge1-360 && bearingCurr >=0))
                :   //[360,-60]或[180,-60]
                        (!(angleEdge2 <0)||
                                (bearingCurr >=360+angleEdge2 && bearingCurr <=360)||
                                (bearingCurr <=angleEdge1 && bearingCurr >=0))
        )?0:1;

    }

    /**
     * description:将两点的角度差折算为0到90度之间的角度。
     * 90度和270度转换为90度，180度和360度转换为0度。
     * 该函数主要用于计算两点的角度差，所以只需要处理360度内的角度。
     *
     * @param angle 待计算的角度
     * @return 转换后的角度
     */
    static double mtConvertAngle(double angle) {
        // Exact 90, 270, 180 and 360 are handled first; then 300 becomes 60, 200 becomes 20 and
        // 120 becomes 60, and 90 or less is kept.
        if (angle == 270 || angle == 90) {
            angle = 90;
        } else if (angle == 180 || angle == 360) {
            angle = 0;
        } else if (angle > 270) {
            angle = 360 - angle;
        } else if (angle > 180) {
            angle = angle - 180;
        } else if (angle > 90) {
            angle = 180 - angle;
        }
        return angle;
    }
    
}
