/*
 * A plain bean of sixteen String fields, each with a getter and a setter, and with the implicit
 * no-argument constructor. Firestore's object mapping needs that constructor and derives keys from
 * the accessor names, so getUser_name pairs with the stored field user_name. The underscored names
 * therefore must match the keys that the screens read by hand, such as user_name, user_email and
 * user_image.
 */
package galbefen.girlchat.datingapps.Profile;

/** A user's profile, as the users documents hold it. */
public class ProfileClass {

    /**
     * MainActivity shows this key and RemindActivity greets with it, both reading it by name.
     * Renaming getUser_name or setUser_name changes the mapped key, and the bean would then no
     * longer line up with stored documents.
     */
    private String user_name;
    private String user_city;
    private String user_state;
    private String user_country;
    private String user_location;
    /**
     * Latitude and longitude are kept as strings, like lati and longi in locationdata, so any
     * distance or map work must parse them first. They stay null when a document lacks them.
     */
    private String user_latitude;
    private String user_longitude;
    private String user_uid;
    private String user_email;
    private String user_epass;
    private String user_gender;
    private String user_birthage;
    private String user_birthday;
    private String user_thumb;
    private String user_image;
    private String user_cover;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public String getUser_country() {
        return user_country;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    public String getUser_location() {
        return user_location;
    }

    public void setUser_location(String user_location) {
        this.user_location = user_location;
    }

    public String getUser_latitude() {
        return user_latitude;
    }

    public void setUser_latitude(String user_latitude) {
        this.user_latitude = user_latitude;
    }

    public String getUser_longitude() {
        return user_longitude;
    }

    public void setUser_longitude(String user_longitude) {
        this.user_longitude = user_longitude;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_epass() {
        return user_epass;
    }

    public void setUser_epass(String user_epass) {
        this.user_epass = user_epass;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_birthage() {
        return user_birthage;
    }

    public void setUser_birthage(String user_birthage) {
        this.user_birthage = user_birthage;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_cover() {
        return user_cover;
    }

    public void setUser_cover(String user_cover) {
        this.user_cover = user_cover;
    }
}
