/*
 * Holds what the app keeps about the signed-in user in one object: tokens, profile, login and
 * first flags, the notice and sound switches, and the chosen city with its coordinates.
 */
package com.oblatia.fangbang.bean;

/**
 * 当前用户，以Gson保存在 user_info 中
 */
public class User {

    /**
     * Gson saves fields by name, so renaming a field here loses its saved value on the next read,
     * which then comes back as null, 0 or false.
     */
    private String token;
    private String rongYunToken;
    private int userId;
    private String userPhone;
    private String userName;
    private String headUrl;
    /**
     * sex and age are 0 until they are set.
     */
    private int sex;
    private int age;
    private String idcard;
    /**
     * login and first start false on a new User and on saved JSON that lacks them.
     */
    private boolean login;
    private boolean first;
    //消息提醒
    private boolean XX;
    //声音
    private boolean SY;
    /**
     * city holds the name and cityId the id, both as strings; they are set separately, and nothing
     * here keeps them in step.
     */
    private String city;
    private String cityId;
    /**
     * The coordinates are strings, like latitude and longitude in XZCitysBean.DatasBean, so they
     * can be copied across without conversion.
     */
    private String latitude;
    private String longitude;
    private String demand;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isXX() {
        return XX;
    }

    public void setXX(boolean XX) {
        this.XX = XX;
    }

    public boolean isSY() {
        return SY;
    }

    public void setSY(boolean SY) {
        this.SY = SY;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }
}
