package validation;

/**
 * The platform's answer about a postal code: its status ("false" when the code is known, else the
 * reason it is not) and the address parts it stands for.
 */
public class ValidationResult {
    private String status;
    private String region;
    private String city;
    private String district;
    private String street;

    public String getStatus() {
        return status;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
