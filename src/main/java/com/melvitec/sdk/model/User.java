/*
 * Extends the base user (id, name, last name, image) with profile data: contact details, birth
 * date, city, sales company, agreement flags and ids, a PIN flag, titles and bonus cards, each
 * mapped by Gson to its JSON key. Identity rests on the id alone: equals and hashCode ignore every
 * other field, so two User objects with the same id stay equal even when their profiles differ.
 * copy builds a new User through the setters, running the nested image, city and sales company
 * through their own copy methods but reusing the title and list objects.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * SDK model
 **/
public class User extends UserBase {

    @SerializedName("registrationDate")
    private Instant registrationDate;
    @SerializedName("title")
    private UserTitle title;
    @SerializedName("titles")
    private List<UserTitle> titles;
    /**
     * Integer offset with no unit fixed by this class; copy passes it on unchanged and null stays
     * null.
     */
    @SerializedName("utcDiff")
    private Integer utcDiff;
    @SerializedName("isEulaAccepted")
    private Boolean isEulaAccepted;
    @SerializedName("hasPin")
    private Boolean hasPin;
    @SerializedName("isPrivacyPolicyAccepted")
    private Boolean isPrivacyPolicyAccepted;
    /**
     * A Boolean, so it holds true, false or null; which value means what is not defined in this
     * class.
     */
    @SerializedName("sex")
    private Boolean sex;
    @SerializedName("actualEulaId")
    private String actualEulaId;
    @SerializedName("actualPrivacyPolicyId")
    private String actualPrivacyPolicyId;
    @SerializedName("birthDate")
    private Instant birthDate;
    @SerializedName("city")
    private City city;
    @SerializedName("driverLicence")
    private String driverLicence;
    @SerializedName("email")
    private String email;
    @SerializedName("inn")
    private String inn;
    @SerializedName("locale")
    private String locale;
    @SerializedName("nationalSalesCompany")
    private NationalSalesCompany nationalSalesCompany;
    @SerializedName("phone")
    private String phone;
    /**
     * The setter and getter pass this list by reference, so callers share it with this object.
     */
    @SerializedName("cards")
    private List<BonusCard> cards;

    public Instant getRegistrationDate() {
        return registrationDate;
    }

    public UserTitle getTitle() {
        return title;
    }

    public List<UserTitle> getTitles() {
        return titles;
    }

    public Integer getUtcDiff() {
        return utcDiff;
    }

    public Boolean getIsEulaAccepted() {
        return isEulaAccepted;
    }

    public Boolean getHasPin() {
        return hasPin;
    }

    public Boolean getIsPrivacyPolicyAccepted() {
        return isPrivacyPolicyAccepted;
    }

    public Boolean getSex() {
        return sex;
    }

    public void setActualEulaId(String actualEulaId) {
        this.actualEulaId = actualEulaId;
    }

    public void setActualPrivacyPolicyId(String actualPrivacyPolicyId) {
        this.actualPrivacyPolicyId = actualPrivacyPolicyId;
    }

    public void setBirthDate(Instant birthDate) {
        this.birthDate = birthDate;
    }

    public void setCards(List<BonusCard> cards) {
        this.cards = cards;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setDriverLicence(String driverLicence) {
        this.driverLicence = driverLicence;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasPin(Boolean hasPin) {
        this.hasPin = hasPin;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setIsEulaAccepted(Boolean isEulaAccepted) {
        this.isEulaAccepted = isEulaAccepted;
    }

    public void setIsPrivacyPolicyAccepted(Boolean isPrivacyPolicyAccepted) {
        this.isPrivacyPolicyAccepted = isPrivacyPolicyAccepted;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNationalSalesCompany(NationalSalesCompany nationalSalesCompany) {
        this.nationalSalesCompany = nationalSalesCompany;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegistrationDate(Instant registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public void setTitle(UserTitle title) {
        this.title = title;
    }

    public void setTitles(List<UserTitle> titles) {
        this.titles = titles;
    }

    public void setUtcDiff(Integer utcDiff) {
        this.utcDiff = utcDiff;
    }

    /**
     * Matches only objects of exactly the User class, so a User never equals a UserBase or a
     * subclass instance with the same id; two users whose ids are both null count as equal,
     * because Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The cast cannot fail here because the class check above has passed; only getId is read
        // from the result.
        UserBase user = (User) o;
        return Objects.equals(getId(), user.getId());
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Hashes the id alone so it agrees with equals; a null id always yields 31, since Objects.hash
     * over one null element computes 31 * 1 + 0.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Builds the copy field by field through the setters, so a field added to User or UserBase
     * needs its own line here or copies silently lose it.
     */
    public User copy() {
        User item = new User();
        item.setId(getId());
        // Image, city and sales company each go through their own copy method, with null kept as
        // null rather than dereferenced.
        item.setImage(getImage() != null ? getImage().copy() : null);
        item.setLastName(getLastName());
        item.setName(getName());
        item.setActualEulaId(getActualEulaId());
        item.setActualPrivacyPolicyId(getActualPrivacyPolicyId());
        // Instant values are immutable, so sharing one between source and copy cannot let either
        // object change the other's date.
        item.setBirthDate(getBirthDate());
        item.setCity(getCity() != null ? getCity().copy() : null);
        item.setDriverLicence(getDriverLicence());
        item.setEmail(getEmail());
        item.setHasPin(getHasPin());
        item.setInn(getInn());
        item.setIsEulaAccepted(getIsEulaAccepted());
        item.setIsPrivacyPolicyAccepted(getIsPrivacyPolicyAccepted());
        item.setLocale(getLocale());
        item.setNationalSalesCompany(getNationalSalesCompany() != null ? getNationalSalesCompany().copy() : null);
        item.setPhone(getPhone());
        item.setRegistrationDate(getRegistrationDate());
        item.setSex(getSex());
        item.setUtcDiff(getUtcDiff());
        // Title, titles and cards are assigned by reference: both users then hold the same
        // UserTitle and the same lists, so adding a card to one list shows on the other.
        item.setTitle(getTitle());
        item.setTitles(getTitles());
        item.setCards(getCards());
        return item;
    }

    public String getActualEulaId() {
        return actualEulaId;
    }

    public String getActualPrivacyPolicyId() {
        return actualPrivacyPolicyId;
    }

    public Instant getBirthDate() {
        return birthDate;
    }

    public List<BonusCard> getCards() {
        return cards;
    }

    public City getCity() {
        return city;
    }

    /**
     * Prints contact and identity data such as email, phone, inn and driver licence in full, so
     * logging a User writes them out.
     */
    @Override
    public String toString() {
        return "User {" +
                "id='" + getId() +
                "', name='" + getName() +
                "', lastName='" + getLastName() +
                "', image='" + getImage() +
                "', city='" + getCity() +
                "', email='" + getEmail() +
                "', phone='" + getPhone() +
                "', inn='" + getInn() +
                "', driverLicence='" + getDriverLicence() +
                "', birthDate='" + getBirthDate() +
                "', sex='" + getSex() +
                "', utcDiff='" + getUtcDiff() +
                "', locale='" + getLocale() +
                "', nationalSalesCompany='" + getNationalSalesCompany() +
                "', isEulaAccepted='" + getIsEulaAccepted() +
                "', isPrivacyPolicyAccepted='" + getIsPrivacyPolicyAccepted() +
                "', actualEulaId='" + getActualEulaId() +
                "', actualPrivacyPolicyId='" + getActualPrivacyPolicyId() +
                "', hasPin='" + getHasPin() +
                "', registrationDate='" + getRegistrationDate() +
                ", cards=" + getCards()  +
                "'}";
    }

    public String getDriverLicence() {
        return driverLicence;
    }

    public String getEmail() {
        return email;
    }

    public String getInn() {
        return inn;
    }

    public String getLocale() {
        return locale;
    }

    public NationalSalesCompany getNationalSalesCompany() {
        return nationalSalesCompany;
    }
}
