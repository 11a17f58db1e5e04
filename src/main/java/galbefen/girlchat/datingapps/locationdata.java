/*
 * Immutable: all five fields are final and set only by the constructor, so an instance never
 * changes after it is made. The coordinates stay strings, like the latitude and longitude of
 * ProfileClass, and nothing here checks or parses them.
 */
package galbefen.girlchat.datingapps;

/** One line of the locations data: city, state, country, latitude and longitude. */
public class locationdata {

    private final String city;
    private final String state;
    private final String country;
    private final String lati;
    private final String longi;

    public locationdata(String city, String state, String country, String lati, String longi) {
        this.city = city;
        this.state = state;
        this.country = country;
        this.lati = lati;
        this.longi = longi;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getLati() {
        return lati;
    }

    public String getLongi() {
        return longi;
    }
}
