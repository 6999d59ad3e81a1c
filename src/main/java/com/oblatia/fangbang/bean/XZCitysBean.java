/*
 * The city list reply: a success flag; datas, with one entry per city holding its id, name,
 * coordinates and home-page tiles; and citys, holding bare ids.
 */
package com.oblatia.fangbang.bean;

import java.util.List;

/**
 * 城市列表
 */
public class XZCitysBean {

    private boolean success;
    private List<DatasBean> datas;
    private List<CitysBean> citys;

    public boolean isSuccess() {
        return success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class DatasBean {

        private int id;
        private String name;
        /**
         * The coordinates arrive as strings and are not parsed here.
         */
        private String latitude;
        private String longitude;
        private List<DemandBean> demand;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<DemandBean> getDemand() {
            return demand;
        }

        /**
         * Has the same three fields as CityDemand.DatasBean, so JSON of that shape fits either
         * type.
         */
        public static class DemandBean {

            private int id;
            private String imgpath;
            private String remark;
        }
    }

    /**
     * Each item carries only an id.
     */
    public static class CitysBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
