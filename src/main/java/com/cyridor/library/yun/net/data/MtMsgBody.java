/*
 * MtMsgBody is an abstract message payload that carries the shared imei, tid, aid and au strings.
 * Four concrete bodies (Voice, Pictures, Video and Gif) each decide where an uploaded data object
 * key is stored through setObjectKey and read back through getObjectKey, so code holding only an
 * MtMsgBody reference can store and read the key without knowing the concrete type. PictureInfo,
 * PlateInfo and GPS are nested value holders. PictureInfo merges a Picture, a GPS fix and a
 * PictureInfo.Voice into one flat record, and Pictures keeps these records in its ml list. Most
 * types have a builder that collects values through its constructor and setters, then passes them
 * all to one full constructor in create().
 */
package com.cyridor.library.yun.net.data;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.gps.TracingGpsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The four shared identifiers are protected so that subclass constructors and Voice.setObjectKey
 * can assign them directly instead of going through the setters.
 */
public abstract class MtMsgBody {
    /**
     * imei, tid, aid and au stay null until a setter or subclass constructor assigns them. Only
     * Voice.setObjectKey overwrites tid after construction.
     */
    protected String imei;
    protected String tid;
    protected String aid;
    protected String au;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAu() {
        return au;
    }

    public void setAu(String au) {
        this.au = au;
    }

    /**
     * Each subclass picks its own storage. Voice, Video and Gif keep the key in their ok field,
     * while Pictures writes it into the first PictureInfo of ml and chooses the field by file
     * suffix.
     */
    public abstract void setObjectKey(String objectKey);
    public abstract String getObjectKey();

    /**
     * The constructor fills only ft, sz, vl and st. The inherited tid and the ok and ot fields
     * stay null until setObjectKey runs, and list and sosid stay null unless their setters are
     * called.
     */
    public static class Voice extends MtMsgBody{
        private List<Map<String,Object>> list;
        private String ok;//数据对象Key
        private String ot;//对象类型
        private String sosid;
        private String ft;//文件类型
        private String sz;//文件大小
        private int vl;//语音文件时长
        private long st;

        public Voice(String ft, String sz, int vl, long st) {
            this.ft = ft;
            this.sz = sz;
            this.vl = vl;
            this.st = st;
        }

        public String getFt() {
            return ft;
        }

        public void setFt(String ft) {
            this.ft = ft;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getOt() {
            return ot;
        }

        public void setOt(String ot) {
            this.ot = ot;
        }

        public String getSz() {
            return sz;
        }

        public void setSz(String sz) {
            this.sz = sz;
        }

        public int getVl() {
            return vl;
        }

        public void setVl(int vl) {
            this.vl = vl;
        }

        public long getSt() {
            return st;
        }

        public void setSt(long st) {
            this.st = st;
        }

        public String getSosid() {
            return sosid;
        }

        public void setSosid(String sosid) {
            this.sosid = sosid;
        }

        public List<Map<String,Object>> getList() {
            return list;
        }

        public void setList(List<Map<String,Object>> list) {
            this.list = list;
        }

        /**
         * Stores the key, then refreshes the inherited tid from the MtNetUtil singleton and picks
         * ot from the message socket's cloud SDK setting, so all three values are set together. A
         * tid that StringUtils reports as empty becomes "" rather than null. ot starts as "m" and
         * is replaced only for SDK value 2 ("a") or 3 ("b"); a missing socket or any other value
         * keeps "m". For example, a socket whose getYunSDK() returns 3 gives ot "b", and no socket
         * gives "m".
         */
        @Override
        public void setObjectKey(String objectKey) {
            setOk(objectKey);
            tid = StringUtils.isEmpty(MtNetUtil.getInstance().getTid()) ? "" : MtNetUtil.getInstance().getTid();
            //对象类型由当前连接使用的云SDK决定
            ot = "m";
            // The socket is looked up under MtNetUtil.TAG_MSG on every call, so a change of
            // connection between two calls can change ot.
            MtNetUtil.SocketConfig socket = MtNetUtil.getInstance().getSocket(MtNetUtil.TAG_MSG);
            if (socket != null) {
                if (socket.getYunSDK() == 2) {
                    ot = "a";
                } else if (socket.getYunSDK() == 3) {
                    ot = "b";
                }
            }
        }

        @Override
        public String getObjectKey() {
            return getOk();
        }
    }

    /**
     * Pictures has no key field of its own. Its object key lives inside the first PictureInfo of
     * ml, so ml must hold at least one item before the key is set or read.
     */
    public static class Pictures extends MtMsgBody{
        private int pt;//推送类型

        public ArrayList<PictureInfo> getMl() {
            return ml;
        }

        public void setMl(ArrayList<PictureInfo> ml) {
            this.ml = ml;
        }

        private ArrayList<PictureInfo> ml;

        /**
         * The ml list passed here is stored as the same object, not a copy, so later changes the
         * caller makes to that list show up in this body.
         */
        public Pictures(String tid, String aid, String au, int pt, ArrayList<PictureInfo> ml) {
            this.tid = tid;
            this.aid = aid;
            this.au = au;
            this.pt = pt;
            this.ml = ml;
        }

        /**
         * The suffix decides the target field of the first item: ".jpg" or ".webp" go to ok,
         * ".amr" goes to afu, and a null key or any other suffix changes nothing. The match is
         * case-sensitive, so "a.JPG" is ignored. Only a NullPointerException, such as one from a
         * null ml or a null first item, is caught and printed; an empty ml throws
         * IndexOutOfBoundsException to the caller.
         */
        @Override
        public void setObjectKey(String objectKey) {
            try {
                PictureInfo item = ml.get(0);
                if (objectKey != null) {
                    if (objectKey.endsWith(".jpg") || objectKey.endsWith(".webp")) {
                        item.setOk(objectKey);
                    }
                    if (objectKey.endsWith(".amr")){
                        item.setAfu(objectKey);
                    }
                }
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
        }

        /**
         * Returns only the image key of the first item, never its afu. After setting an ".amr"
         * key, this still returns the earlier ok value or null. A null ml or a null first item
         * yields null, while an empty ml throws as it does in setObjectKey.
         */
        @Override
        public String getObjectKey() {
            try {
                PictureInfo item = ml.get(0);
                return item != null? item.getOk(): null;
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * tid is the one field the constructor does not take, so it stays null in the created
         * Pictures unless setTid is called before create(). Every setter returns the builder for
         * chaining.
         */
        public static class PicturesBuilder {
            private String tid;
            private String aid;
            private String au;
            private int pt;
            private ArrayList<PictureInfo> ml;

            /**
             * The builder takes pt first, but create() passes the values in the Pictures
             * constructor's own order of tid, aid, au, pt, ml.
             */
            public PicturesBuilder(int pt, String aid, String au, ArrayList<PictureInfo> ml) {
                this.pt = pt;
                this.ml = ml;
                this.aid = aid;
                this.au = au;
            }

            public String getTid() {
                return tid;
            }

            public PicturesBuilder setTid(String tid) {
                this.tid = tid;
                return this;
            }

            public String getAid() {
                return aid;
            }

            public PicturesBuilder setAid(String aid) {
                this.aid = aid;
                return this;
            }

            public String getAu() {
                return au;
            }

            public PicturesBuilder setAu(String au) {
                this.au = au;
                return this;
            }

            public int getPt() {
                return pt;
            }

            public PicturesBuilder setPt(int pt) {
                this.pt = pt;
                return this;
            }

            public ArrayList<PictureInfo> getMl() {
                return ml;
            }

            public PicturesBuilder setMl(ArrayList<PictureInfo> ml) {
                this.ml = ml;
                return this;
            }

            /**
             * Each call makes a new Pictures that shares the builder's current ml list object.
             */
            public Pictures create() {
                return new Pictures(tid, aid, au, pt, ml);
            }
        }
    }

    /**
     * PictureInfo is one flat record of image, voice and GPS fields. cam and cl are not filled by
     * the constructor and stay null until setCam and setList are called.
     */
    public static class PictureInfo{
        private String ok;//数据对象Key
        private String sz;//文件大小
        private long st;//图片的拍摄时间
        private String ft;//文件类型
        private int pw;//图片宽度
        private int ph;//图片高度
        private String afu;//语音对象Key
        private String aft;//语音文件类型名称
        private long asz;//语音文件大小
        private int avl;//语音文件时长
        private String avt;//语音文字内容
        private String avtg;//语音文字类型
        private double N;//现场纬度
        private double E;//现场经度
        private int A;//高度/海拔
        private int V;//现场速度
        private long T;//GPS时间
        private int D;//设备行进方向
        private String ot;//对象类型

        private String cam;//摄像头序号
        private List<PlateInfo> cl;//车牌列表

        public String getCam() {
            return cam;
        }

        public void setCam(String cam) {
            this.cam = cam;
        }

        /**
         * getList and setList read and write the cl plate list.
         */
        public List<PlateInfo> getList() {
            return cl;
        }

        public void setList(List<PlateInfo> list) {
            this.cl = list;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getSz() {
            return sz;
        }

        public void setSz(String sz) {
            this.sz = sz;
        }

        public long getSt() {
            return st;
        }

        public void setSt(long st) {
            this.st = st;
        }

        public String getFt() {
            return ft;
        }

        public void setFt(String ft) {
            this.ft = ft;
        }

        public int getPw() {
            return pw;
        }

        public void setPw(int pw) {
            this.pw = pw;
        }

        public int getPh() {
            return ph;
        }

        public void setPh(int ph) {
            this.ph = ph;
        }

        public String getAfu() {
            return afu;
        }

        public void setAfu(String afu) {
            this.afu = afu;
        }

        public String getAft() {
            return aft;
        }

        public void setAft(String aft) {
            this.aft = aft;
        }

        public long getAsz() {
            return asz;
        }

        public void setAsz(long asz) {
            this.asz = asz;
        }

        public int getAvl() {
            return avl;
        }

        public void setAvl(int avl) {
            this.avl = avl;
        }

        public String getAvt() {
            return avt;
        }

        public void setAvt(String avt) {
            this.avt = avt;
        }

        public String getAvtg() {
            return avtg;
        }

        public void setAvtg(String avtg) {
            this.avtg = avtg;
        }

        public long getT() {
            return T;
        }

        public void setT(long t) {
            this.T = t;
        }

        public double getN() {
            return N;
        }

        public void setN(double n) {
            this.N = n;
        }

        public double getE() {
            return E;
        }

        public void setE(double e) {
            this.E = e;
        }

        public int getV() {
            return V;
        }

        public void setV(int v) {
            this.V = v;
        }

        public int getA() {
            return A;
        }

        public void setA(int a) {
            this.A = a;
        }

        public int getD() {
            return D;
        }

        public void setD(int d) {
            this.D = d;
        }

        public String getOt() {
            return ot;
        }

        public void setOt(String ot) {
            this.ot = ot;
        }

        public long getStm() {
            return stm;
        }

        public void setStm(long stm) {
            this.stm = stm;
        }

        /**
         * stm is copied from Picture.stm, which only PictureBuilder.create() sets. A Picture made
         * directly with its constructor carries 0 here.
         */
        private long stm;//定位产生的时间

        /**
         * Inside PictureInfo, the name Voice resolves to the nested PictureInfo.Voice, not
         * MtMsgBody.Voice. Each of the three sources is optional, and a null source leaves its
         * fields at null or 0; for example, a null gps gives T, N and E of 0. The private fields
         * of the sources can be read here because all these classes are nested in the same
         * top-level class.
         */
        public PictureInfo(Picture picture, GPS gps, Voice voice) {
            if(picture != null){
                this.ok = picture.ok;
                this.sz = picture.sz;
                this.st = picture.st;
                this.ft = picture.ft;
                this.pw = picture.pw;
                this.ph = picture.ph;
                this.stm = picture.stm;
            }

            if(voice != null){
                this.afu = voice.afu;
                this.aft = voice.aft;
                this.asz = voice.asz;
                this.avl = voice.avl;
                this.avt = voice.avt;
                this.avtg = voice.avtg;
            }

            if(gps != null) {
                this.T = gps.T;
                this.N = gps.N;
                this.E = gps.E;
                this.V = gps.V;
                this.A = gps.A;
                this.D = gps.D;
            }
        }

        public static class Picture{
            /**
             * stm is not a constructor argument. Only PictureBuilder.create() assigns it, after
             * construction.
             */
            private long stm;//定位产生的时间
            private String ok;//数据对象Key
            private String sz;//文件大小
            private long st;//图片的拍摄时间
            private String ft;//文件类型
            private int pw;//图片宽度
            private int ph;//图片高度

            public Picture(String ok, String sz, long st, String ft, int pw, int ph) {
                this.ok = ok;
                this.sz = sz;
                this.st = st;
                this.ft = ft;
                this.pw = pw;
                this.ph = ph;
            }

            /**
             * The constructor takes only sz, st and ft, so ok, pw, ph and stm default to null or 0
             * unless set before create(). setOk, setPw, setPh and setStm return the builder for
             * chaining, while setSt returns nothing.
             */
            public static class PictureBuilder {
                private String ok;//数据对象Key
                private String sz;//文件大小
                private long st;//图片的拍摄时间
                private String ft;//文件类型
                private int pw;//图片宽度
                private int ph;//图片高度
                private long stm;//定位产生的时间

                public PictureBuilder(String sz, long st, String ft) {
                    this.sz = sz;
                    this.st = st;
                    this.ft = ft;
                }

                public String getOk() {
                    return ok;
                }

                public long getSt() {
                    return st;
                }

                public void setSt(long st) {
                    this.st = st;
                }

                public PictureBuilder setOk(String ok) {
                    this.ok = ok;
                    return this;
                }

                public int getPw() {
                    return pw;
                }

                public PictureBuilder setPw(int pw) {
                    this.pw = pw;
                    return this;
                }

                public long getStm() {
                    return stm;
                }

                public PictureBuilder setStm(long stm) {
                    this.stm = stm;
                    return this;
                }

                public int getPh() {
                    return ph;
                }

                public PictureBuilder setPh(int ph) {
                    this.ph = ph;
                    return this;
                }

                public Picture create() {
                    Picture picture = new Picture(ok, sz, st, ft, pw, ph);
                    // Without this assignment, the Picture would keep stm at 0, since its
                    // constructor has no stm parameter.
                    picture.stm = stm;
                    return picture;
                }
            }
        }

        /**
         * afu is not a constructor argument and stays null until setAfu is called.
         * Pictures.setObjectKey with an ".amr" key writes the PictureInfo's own afu, not this
         * object's.
         */
        public static class Voice{
            private String afu;//语音对象Key
            private String aft;//语音文件类型名称
            private long asz;//语音文件大小
            private int avl;//语音文件时长
            private String avt;//语音文字内容
            private String avtg;//语音文字类型

            public Voice(String aft, long asz, int avl, String avt, String avtg) {
                this.aft = aft;
                this.asz = asz;
                this.avl = avl;
                this.avt = avt;
                this.avtg = avtg;
            }

            public String getAfu() {
                return afu;
            }

            public void setAfu(String afu) {
                this.afu = afu;
            }
        }
    }

    public static class PlateInfo{
        private String po;//车牌位置
        private String cp;//车牌信息
        private String cn;//颜色名称
        private String cc;//车牌颜色

        /**
         * po comes first here, while PlateBuilder's constructor leaves it out and takes it through
         * setPo.
         */
        public PlateInfo(String po, String cp, String cn, String cc) {
            this.po = po;
            this.cp = cp;
            this.cn = cn;
            this.cc = cc;
        }

        public String getPo() {
            return po;
        }

        public void setPo(String po) {
            this.po = po;
        }

        /**
         * setPo returns nothing, so it must be called as a separate statement before create().
         * Otherwise po reaches the PlateInfo as null.
         */
        public static class PlateBuilder{
            private String po;//车牌位置
            private String cp;//车牌信息
            private String cn;//颜色名称
            private String cc;//车牌颜色

            public PlateBuilder(String cp, String cn, String cc) {
                this.cp = cp;
                this.cn = cn;
                this.cc = cc;
            }

            public String getPo() {
                return po;
            }

            public void setPo(String po) {
                this.po = po;
            }

            public PlateInfo create(){
                return new PlateInfo(po, cp, cn, cc);
            }
        }
    }

    /**
     * Video keeps its key in ok. Unlike Voice.setObjectKey, its setObjectKey leaves ot and tid
     * unchanged, so ot comes only from the constructor or setOt.
     */
    public static class Video extends MtMsgBody{
        private int pt;//推送类型
        private String ft;//文件类型
        private int pw;//视频宽度
        private int ph;//视频高度
        private int fr;//视频帧率
        private int at;//数字视频编码
        private String ok;//数据对象Key
        private String ot;//对象类型
        private String sz;//文件大小
        private int vl;//视频文件时长
        private long st;//视频的拍摄时间
        /**
         * setGps accepts only an ArrayList, while the constructor accepts any List for the same
         * field.
         */
        private List<Map<String,Object>> gps;

        public int getPt() {
            return pt;
        }

        public void setPt(int pt) {
            this.pt = pt;
        }

        public String getFt() {
            return ft;
        }

        public void setFt(String ft) {
            this.ft = ft;
        }

        public int getPw() {
            return pw;
        }

        public void setPw(int pw) {
            this.pw = pw;
        }

        public int getPh() {
            return ph;
        }

        public void setPh(int ph) {
            this.ph = ph;
        }

        public int getFr() {
            return fr;
        }

        public void setFr(int fr) {
            this.fr = fr;
        }

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getOt() {
            return ot;
        }

        public void setOt(String ot) {
            this.ot = ot;
        }

        public String getSz() {
            return sz;
        }

        public void setSz(String sz) {
            this.sz = sz;
        }

        public int getVl() {
            return vl;
        }

        public void setVl(int vl) {
            this.vl = vl;
        }

        public long getSt() {
            return st;
        }

        public void setSt(long st) {
            this.st = st;
        }

        public List<Map<String,Object>> getGps() {
            return gps;
        }

        public void setGps(ArrayList<Map<String,Object>> gps) {
            this.gps = gps;
        }



        /**
         * Arguments are assigned by position, and neighbours share types: pw, ph, fr and at are
         * all int, and ok, ot and sz are all String. A swapped argument therefore compiles without
         * error.
         */
        public Video(String tid, String aid, String au, int pt, String ft, int pw, int ph, int fr, int at, String ok, String ot, String sz, int vl, long st, List<Map<String,Object>> gps) {
            this.tid = tid;
            this.aid = aid;
            this.au = au;
            this.pt = pt;
            this.ft = ft;
            this.pw = pw;
            this.ph = ph;
            this.fr = fr;
            this.at = at;
            this.ok = ok;
            this.ot = ot;
            this.sz = sz;
            this.vl = vl;
            this.st = st;
            this.gps = gps;
        }

        @Override
        public void setObjectKey(String objectKey) {
            setOk(objectKey);
        }

        @Override
        public String getObjectKey() {
            return getOk();
        }

        /**
         * Only pt, aid, au, sz, vl, st, ft and gps come from the constructor, and ok comes only
         * through setOk. Nothing in this class assigns the builder's tid, pw, ph, fr, at or ot, so
         * create() passes null or 0 for them.
         */
        public static class VideoBuilder {
            private String tid;
            private String aid;
            private String au;
            private int pt;//推送类型
            private String ft;//文件类型
            private int pw;//视频宽度
            private int ph;//视频高度
            private int fr;//视频帧率
            private int at;//数字视频编码
            private String ok;//数据对象Key
            private String ot;//对象类型
            private String sz;//文件大小
            private int vl;//视频文件时长
            private long st;//视频的拍摄时间
            private List<Map<String,Object>> gps;


            public String getOk() {
                return ok;
            }

            public void setOk(String ok) {
                this.ok = ok;
            }

            /**
             * 视频
             *
             * @param pt  推送类型
             * @param aid 告警ID
             * @param au  用户ID
             * @param sz  文件大小
             * @param vl  视频文件时长
             * @param st  拍摄时间
             * @param ft  文件类型
             * @param gps GPS点列表
             */
            public VideoBuilder(int pt, String aid, String au, String sz, int vl, long st, String ft, List<Map<String,Object>> gps) {
                this.pt = pt;
                this.au = au;
                this.aid = aid;
                this.gps = gps;
                this.ok = ok;
                this.sz = sz;
                this.vl = vl;
                this.st = st;
                this.ft = ft;
            }

            /**
             * Every call builds a new Video from the builder's current values. Calling setOk after
             * create() does not affect a Video that was already created.
             */
            public Video create() {
                return new Video(tid, aid, au, pt, ft, pw, ph, fr, at, ok, ot, sz, vl, st, gps);
            }
        }
    }

    /**
     * Gif has the same fields and key handling as Video, plus frgps. Neither the constructor nor
     * GifBuilder fills frgps; it is set only through setFramePoint.
     */
    public static class Gif extends MtMsgBody{
        private List<String> frgps;//视频帧对应的GPS点位
        private int pt;//推送类型
        private String ft;//文件类型
        private int pw;//视频宽度
        private int ph;//视频高度
        private int fr;//视频帧率
        private int at;//数字视频编码
        private String ok;//数据对象Key
        private String ot;//对象类型
        private String sz;//文件大小
        private int vl;//视频文件时长
        private long st;//视频的拍摄时间
        private List<Map<String,Object>> gps;

        public List<String> getFramePoint() {
            return frgps;
        }

        /**
         * getFramePoint and setFramePoint read and write frgps.
         */
        public void setFramePoint(List<String> framePoint) {
            this.frgps = framePoint;
        }

        public int getPt() {
            return pt;
        }

        public void setPt(int pt) {
            this.pt = pt;
        }

        public String getFt() {
            return ft;
        }

        public void setFt(String ft) {
            this.ft = ft;
        }

        public int getPw() {
            return pw;
        }

        public void setPw(int pw) {
            this.pw = pw;
        }

        public int getPh() {
            return ph;
        }

        public void setPh(int ph) {
            this.ph = ph;
        }

        public int getFr() {
            return fr;
        }

        public void setFr(int fr) {
            this.fr = fr;
        }

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getOt() {
            return ot;
        }

        public void setOt(String ot) {
            this.ot = ot;
        }

        public String getSz() {
            return sz;
        }

        public void setSz(String sz) {
            this.sz = sz;
        }

        public int getVl() {
            return vl;
        }

        public void setVl(int vl) {
            this.vl = vl;
        }

        public long getSt() {
            return st;
        }

        public void setSt(long st) {
            this.st = st;
        }

        public List<Map<String,Object>> getGps() {
            return gps;
        }

        public void setGps(ArrayList<Map<String,Object>> gps) {
            this.gps = gps;
        }



        /**
         * The argument order matches the Video constructor. A GifBuilder and a VideoBuilder fed
         * the same values produce bodies whose fields match apart from frgps.
         */
        public Gif(String tid, String aid, String au, int pt, String ft, int pw, int ph, int fr, int at, String ok, String ot, String sz, int vl, long st, List<Map<String,Object>> gps) {
            this.tid = tid;
            this.aid = aid;
            this.au = au;
            this.pt = pt;
            this.ft = ft;
            this.pw = pw;
            this.ph = ph;
            this.fr = fr;
            this.at = at;
            this.ok = ok;
            this.ot = ot;
            this.sz = sz;
            this.vl = vl;
            this.st = st;
            this.gps = gps;
        }

        @Override
        public void setObjectKey(String objectKey) {
            setOk(objectKey);
        }

        @Override
        public String getObjectKey() {
            return getOk();
        }

        /**
         * Like VideoBuilder, this builder gives tid, pw, ph, fr, at and ot no values, so create()
         * passes null or 0 for them, and ok is set only through setOk.
         */
        public static class GifBuilder {
            private String tid;
            private String aid;
            private String au;
            private int pt;//推送类型
            private String ft;//文件类型
            private int pw;//视频宽度
            private int ph;//视频高度
            private int fr;//视频帧率
            private int at;//数字视频编码
            private String ok;//数据对象Key
            private String ot;//对象类型
            private String sz;//文件大小
            private int vl;//视频文件时长
            private long st;//视频的拍摄时间
            private List<Map<String,Object>> gps;


            public String getOk() {
                return ok;
            }

            public void setOk(String ok) {
                this.ok = ok;
            }

            /**
             * GIF
             *
             * @param pt  推送类型
             * @param aid 告警ID
             * @param au  用户ID
             * @param sz  文件大小
             * @param vl  视频文件时长
             * @param st  拍摄时间
             * @param ft  文件类型
             * @param gps GPS点列表
             */
            public GifBuilder(int pt, String aid, String au, String sz, int vl, long st, String ft, List<Map<String,Object>> gps) {
                this.pt = pt;
                this.au = au;
                this.aid = aid;
                this.gps = gps;
                this.ok = ok;
                this.sz = sz;
                this.vl = vl;
                this.st = st;
                this.ft = ft;
            }

            public Gif create() {
                return new Gif(tid, aid, au, pt, ft, pw, ph, fr, at, ok, ot, sz, vl, st, gps);
            }
        }
    }

    /**
     * T, N, E, V, A and D are private and have no getters; the PictureInfo constructor reads them
     * directly.
     */
    public static class GPS {
        private long T;//GPS时间
        private double N;//现场纬度
        private double E;//现场经度
        private int V;//现场速度
        private int A;//高度/海拔
        private int D;//设备行进方向

        /**
         * speed, altitude and bearing are all int, so swapping any of them at a call site compiles
         * silently.
         */
        public GPS(long time, double lat, double lon, int speed, int altitude, int bearing) {
            this.T = time;
            this.N = lat;
            this.E = lon;
            this.V = speed;
            this.A = altitude;
            this.D = bearing;
        }

        public static class GPSBuilder {
            private long time;//GPS时间
            private double lat;//现场纬度
            private double lon;//现场经度
            private int altitude;//高度/海拔
            private int speed;//现场速度
            private int bearing;//设备行进方向

            /**
             * The TracingGpsInfo argument must be non-null, because all six values are read from
             * it immediately. The builder keeps a snapshot, so later changes to gps do not reach
             * it.
             */
            public GPSBuilder(TracingGpsInfo gps) {
                this.time = gps.getTime();
                this.lat = gps.getLat();
                this.lon = gps.getLon();
                this.speed = gps.getSpeed();
                this.altitude = gps.getAltitude();
                this.bearing = gps.getBearing();
            }

            /**
             * create() passes speed before altitude to match the GPS constructor, even though the
             * builder declares altitude first.
             */
            public GPS create() {
                return new GPS(time, lat, lon, speed, altitude, bearing);
            }
        }
    }
}
