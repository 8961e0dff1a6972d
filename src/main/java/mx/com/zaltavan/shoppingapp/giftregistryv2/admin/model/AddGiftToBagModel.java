package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

/**
 * A registry gift to put in the bag (or buy now) for a celebrated and address; Gson sends it as is.
 */
public class AddGiftToBagModel {
    private String address1;
    private String address2;
    private String catalogrefids;
    private String celebrity1name;
    private String celebrity2name;
    private String city;
    private String color;
    private String country;
    private String deliverymode;
    private String departmentnumber;
    private String eventdate;
    private Integer eventrecipientindex;
    private String eventtype;
    private String firstname;
    private String giftregistryeventnumber;
    private String giftregistryitemname;
    private String imageurl;
    private String lastname;
    private String material;
    private String ownername;
    private String postalcode;
    private String price;
    private String producttype;
    private Integer quantity;
    private String saleprice;
    private String size;
    private String state;
    private String telephonenumber;
    private String texture;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCatalogrefids() {
        return catalogrefids;
    }

    public void setCatalogrefids(String catalogrefids) {
        this.catalogrefids = catalogrefids;
    }

    public String getCelebrity1name() {
        return celebrity1name;
    }

    public void setCelebrity1name(String celebrity1name) {
        this.celebrity1name = celebrity1name;
    }

    public String getCelebrity2name() {
        return celebrity2name;
    }

    public void setCelebrity2name(String celebrity2name) {
        this.celebrity2name = celebrity2name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDeliverymode() {
        return deliverymode;
    }

    public void setDeliverymode(String deliverymode) {
        this.deliverymode = deliverymode;
    }

    public String getDepartmentnumber() {
        return departmentnumber;
    }

    public void setDepartmentnumber(String departmentnumber) {
        this.departmentnumber = departmentnumber;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public Integer getEventrecipientindex() {
        return eventrecipientindex;
    }

    public void setEventrecipientindex(Integer eventrecipientindex) {
        this.eventrecipientindex = eventrecipientindex;
    }

    public String getEventtype() {
        return eventtype;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getGiftregistryeventnumber() {
        return giftregistryeventnumber;
    }

    public void setGiftregistryeventnumber(String giftregistryeventnumber) {
        this.giftregistryeventnumber = giftregistryeventnumber;
    }

    public String getGiftregistryitemname() {
        return giftregistryitemname;
    }

    public void setGiftregistryitemname(String giftregistryitemname) {
        this.giftregistryitemname = giftregistryitemname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
