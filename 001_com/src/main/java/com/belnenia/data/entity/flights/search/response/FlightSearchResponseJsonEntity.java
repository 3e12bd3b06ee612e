/*
 * Models a flight search reply as a tree of plain classes that Gson fills from JSON; each
 * @SerializedName gives the exact key read for its field. Data flows down from the top response,
 * through one flight-response node, into a fare-search node. That node fans out into outbound and
 * inbound option lists built from a shared segment class, and a segment reference list carrying
 * per-passenger-type fares and contract data. It also holds card fees, currency, loyalty and
 * flexible-date data. Apart from empty() and an inbound list setter that appends, the classes only
 * get and set fields, and each implements IFlightSearchResponse or one of its nested interfaces.
 */
package com.belnenia.data.entity.flights.search.response;

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the tree: it holds the search-progress flag, the contract ids to drop, and the one
 * flightResponse node that carries all fare data. Gson builds it through the implicit no-argument
 * constructor, so any key absent from the JSON leaves its field at the Java default. That means
 * false for the booleans and null for the array and the nested node.
 */
public class FlightSearchResponseJsonEntity implements IFlightSearchResponse {

    /**
     * Read from the "IsSearchCompleted" key; a reply without it leaves this false, so a missing
     * flag and an explicit false look the same to callers.
     */
    @SerializedName(value = "IsSearchCompleted")
    private boolean isSearchCompleted;
    /**
     * Ids from the "ContractIdsToDrop" array, stored as a primitive int array. For input [3, 5]
     * the field becomes an array of length 2 holding 3 and 5; an absent key leaves it null rather
     * than empty, so readers must check for null before taking its length.
     */
    @SerializedName(value = "ContractIdsToDrop")
    private int[] contractIdsToDrop;
    private boolean cachedItems;

    /**
     * The single child node through which every error report and fare result is reached; null when
     * the reply has no "FlightResponse" key, and null on an instance made by empty() unless a
     * setter fills it later.
     */
    @SerializedName(value = "FlightResponse")
    private FlightResponseEntity flightResponse;
    /**
     * Marks an instance built by empty(). Among the methods shown only the private setIsEmpty
     * writes it, so a parsed reply reads false here unless its JSON carries an "isEmpty" key,
     * which Gson's default naming would map to this field.
     */
    private boolean isEmpty;

    /**
     * Returns the stored node itself, not a copy, so changes a caller makes through its setters
     * are seen by every other holder of this response.
     */
    @Override
    public FlightResponseEntity getFlightResponse() {
        return flightResponse;
    }

    @Override
    public boolean isSearchCompleted() {
        return isSearchCompleted;
    }

    /**
     * Replaces the whole node, including with null; nothing here keeps the old node or merges it
     * with the new one.
     */
    public void setFlightResponse(FlightResponseEntity flightResponse) {
        this.flightResponse = flightResponse;
    }

    @Override
    public void setSearchCompleted(boolean isSearchCompleted) {
        this.isSearchCompleted = isSearchCompleted;
    }

    /**
     * Hands back the stored array itself; writing into it, such as setting element 0, changes the
     * array this response holds.
     */
    @Override
    public int[] getContractIdsToDrop() {
        return contractIdsToDrop;
    }

    @Override
    public void setContractIdsToDrop(int[] contractIdsToDrop) {
        this.contractIdsToDrop = contractIdsToDrop;
    }

    /**
     * Reads false on a fresh instance and after parsing, unless a "cachedItems" key was present in
     * the JSON or setCachedItems(true) was called.
     */
    public boolean isCachedItems() {
        return cachedItems;
    }

    public void setCachedItems(boolean cachedItems) {
        this.cachedItems = cachedItems;
    }


    /**
     * Builds a placeholder with isEmpty true and every other field at its default:
     * isSearchCompleted false, contractIdsToDrop null, cachedItems false, flightResponse null.
     * Callers can test isEmpty() instead of inspecting those defaults, which a parsed reply
     * carrying no data could also show.
     */
    public static FlightSearchResponseJsonEntity empty() {
        FlightSearchResponseJsonEntity entity = new FlightSearchResponseJsonEntity();
        // setIsEmpty is private, so this factory is the one public way, short of parsing JSON with
        // that key, to get an instance whose isEmpty() returns true.
        entity.setIsEmpty();
        return entity;
    }

    /**
     * One-way: it sets the flag to true, and no method shown clears it again.
     */
    private void setIsEmpty() {
        isEmpty = true;
    }

    /**
     * True for instances marked by empty(); check it before reading flightResponse, which is null
     * on such a placeholder unless it is set later.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Middle layer between the top response and the fare data, pairing an optional error report
     * with the fare-search payload. Either field may be null, since each is filled only when its
     * key appears in the JSON, and a reply can carry both at once.
     */
    public static class FlightResponseEntity implements IFlightSearchResponse.IFlightResponse {

        /**
         * Read from "ErrorReport". SearchErrorReport must implement IErrorReport, because
         * getErrorReport returns this field under that interface type.
         */
        @SerializedName(value = "ErrorReport")
        private SearchErrorReport errorReport;

        /**
         * Read from "FpSearch_AirLowFaresRS"; every option, fare and fee list of the search result
         * is reached through this one field.
         */
        @SerializedName(value = "FpSearch_AirLowFaresRS")
        private FpSearchAirLowFaresRSEntity fpSearchAirLowFaresRS;


        /**
         * Returns the concrete report widened to the interface type, so callers need a cast to
         * reach any member that only SearchErrorReport declares.
         */
        @Override
        public IFlightSearchResponse.IFlightResponse.IErrorReport getErrorReport() {
            return errorReport;
        }

        /**
         * Returns the concrete entity type rather than the interface type, which Java allows for
         * an overriding method, so callers holding this class get the full entity API without a
         * cast.
         */
        @Override
        public FpSearchAirLowFaresRSEntity getFpSearchAirLowFaresRS() {
            return fpSearchAirLowFaresRS;
        }

        @Override
        public void setErrorReport(SearchErrorReport errorReport) {
            this.errorReport = errorReport;
        }

        public void setFpSearchAirLowFaresRS(FpSearchAirLowFaresRSEntity fpSearchAirLowFaresRS) {
            this.fpSearchAirLowFaresRS = fpSearchAirLowFaresRS;
        }

        /**
         * Main result node: the choices to fly out and back, the segment reference list tying
         * fares to those choices, card fees, flexible-date fares, currency, loyalty data and a few
         * scalar values. Primitive members read zero or false when their key is missing; object
         * members read null.
         */
        public static class FpSearchAirLowFaresRSEntity
                implements IFlightSearchResponse.IFlightResponse.IFpSearchAirLowFaresRS {

            /**
             * String from "CntKey", kept exactly as sent; nothing in this class parses or checks
             * it.
             */
            @SerializedName(value = "CntKey")
            private String cntKey;
            @SerializedName(value = "OriginDestinationOptions")
            private OriginDestinationOptionsEntity originDestinationOptions;
            @SerializedName(value = "SegmentReference")
            private SegmentReferenceEntity segmentReference;
            @SerializedName(value = "CardFeeDetails")
            private CardFeeDetailsEntity cardFeeDetails;
            /**
             * Typed as Object, so Gson's default handling picks the runtime type from the JSON. A
             * string becomes a String, a number a Double, true or false a Boolean, an object a map
             * and an array a list. Callers must test the type before casting.
             */
            @SerializedName(value = "ServerStamp")
            private Object serverStamp;
            @SerializedName(value = "FlexiDateOptions")
            private FlexiDateOptionsEntity flexiDateOptions;
            /**
             * Held as an int while the per-passenger fares are doubles. Under Gson's built-in int
             * handling a whole number such as 250 reads as 250, but a value with a fraction such
             * as 250.5 makes parsing of the whole reply fail.
             */
            @SerializedName(value = "CheapestFare")
            private int cheapestFare;
            /**
             * Kept as the raw string from "VerificationEngines"; no splitting or parsing happens
             * here.
             */
            @SerializedName(value = "VerificationEngines")
            private String verificationEngines;
            /**
             * Currency node from "Currency"; read it together with currencySpecified, which the
             * JSON supplies under its own key.
             */
            @SerializedName(value = "Currency")
            private CurrencyEntity currency;
            /**
             * A double from "TAAmount". A missing key and a sent 0 both read 0.0, so the separate
             * tAAmountSpecified flag is the field in this class that can tell them apart.
             */
            @SerializedName(value = "TAAmount")
            private double tAAmount;
            /**
             * Companion flag to tAAmount, false when absent; nothing here forces it to agree with
             * the amount.
             */
            @SerializedName(value = "TAAmountSpecified")
            private boolean tAAmountSpecified;
            @SerializedName(value = "Banner")
            private String banner;
            /**
             * Flag from "CurrencySpecified"; its value is independent of whether the currency node
             * is null, since both come from separate keys.
             */
            @SerializedName(value = "CurrencySpecified")
            private boolean currencySpecified;
            /**
             * Loyalty node from "LoyaltyFactorDetails"; null when that key is absent.
             */
            @SerializedName(value = "LoyaltyFactorDetails")
            private LoyaltyFactorDetailsEntity loyaltyFactorDetails;
            @SerializedName(value = "InsuranceApplicability")
            private boolean insuranceApplicability;
            /**
             * Kept as a string rather than a boolean. Gson's string handling stores a JSON true as
             * the text "true" and a number as its digits, so callers must compare text, not
             * booleans.
             */
            @SerializedName(value = "PassportRequired")
            private String passportRequired;

            /**
             * The getters from here down return stored references directly, so node and list
             * results are live objects shared with this instance, not copies.
             */
            public String getCntKey() {
                return cntKey;
            }

            public OriginDestinationOptionsEntity getOriginDestinationOptions() {
                return originDestinationOptions;
            }

            public SegmentReferenceEntity getSegmentReference() {
                return segmentReference;
            }

            public CardFeeDetailsEntity getCardFeeDetails() {
                return cardFeeDetails;
            }

            public Object getServerStamp() {
                return serverStamp;
            }

            public FlexiDateOptionsEntity getFlexiDateOptions() {
                return flexiDateOptions;
            }

            public int getCheapestFare() {
                return cheapestFare;
            }

            public String getVerificationEngines() {
                return verificationEngines;
            }

            public CurrencyEntity getCurrency() {
                return currency;
            }

            public double gettAAmount() {
                return tAAmount;
            }

            public boolean istAAmountSpecified() {
                return tAAmountSpecified;
            }

            public String getBanner() {
                return banner;
            }

            public boolean isCurrencySpecified() {
                return currencySpecified;
            }

            public LoyaltyFactorDetailsEntity getLoyaltyFactorDetails() {
                return loyaltyFactorDetails;
            }

            public boolean isInsuranceApplicability() {
                return insuranceApplicability;
            }

            public String getPassportRequired() {
                return passportRequired;
            }


            /**
             * The setters below overwrite fields one by one with no checks; none validates ranges,
             * nulls or agreement with the matching "Specified" flag fields.
             */
            public void setCntKey(String cntKey) {
                this.cntKey = cntKey;
            }

            public void setOriginDestinationOptions(OriginDestinationOptionsEntity originDestinationOptions) {
                this.originDestinationOptions = originDestinationOptions;
            }

            public void setSegmentReference(SegmentReferenceEntity segmentReference) {
                this.segmentReference = segmentReference;
            }

            public void setCardFeeDetails(CardFeeDetailsEntity cardFeeDetails) {
                this.cardFeeDetails = cardFeeDetails;
            }

            /**
             * Accepts any object, including null; getServerStamp returns whatever was stored here,
             * so a caller that stores a String and later casts the result to a map fails at the
             * cast.
             */
            public void setServerStamp(Object serverStamp) {
                this.serverStamp = serverStamp;
            }

            public void setFlexiDateOptions(FlexiDateOptionsEntity flexiDateOptions) {
                this.flexiDateOptions = flexiDateOptions;
            }

            public void setCheapestFare(int cheapestFare) {
                this.cheapestFare = cheapestFare;
            }

            public void setVerificationEngines(String verificationEngines) {
                this.verificationEngines = verificationEngines;
            }

            public void setCurrency(CurrencyEntity currency) {
                this.currency = currency;
            }

            public void settAAmount(double tAAmount) {
                this.tAAmount = tAAmount;
            }

            public void settAAmountSpecified(boolean tAAmountSpecified) {
                this.tAAmountSpecified = tAAmountSpecified;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public void setCurrencySpecified(boolean currencySpecified) {
                this.currencySpecified = currencySpecified;
            }

            public void setLoyaltyFactorDetails(LoyaltyFactorDetailsEntity loyaltyFactorDetails) {
                this.loyaltyFactorDetails = loyaltyFactorDetails;
            }

            public void setInsuranceApplicability(boolean insuranceApplicability) {
                this.insuranceApplicability = insuranceApplicability;
            }

            public void setPassportRequired(String passportRequired) {
                this.passportRequired = passportRequired;
            }

            /**
             * Holds the two directions of travel as separate wrappers. Either wrapper is null when
             * its key is absent; for instance, a reply with no "InBoundOptions" key leaves
             * inBoundOptions null while outBoundOptions may still be filled.
             */
            public static class OriginDestinationOptionsEntity
                    implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions {
                /**
                 * The outbound and inbound wrappers use different list classes, but the legs
                 * inside both are FlightSegmentEntity instances.
                 */
                @SerializedName(value = "OutBoundOptions")
                private OutBoundOptionsEntity outBoundOptions;
                @SerializedName(value = "InBoundOptions")
                private InBoundOptionsEntity inBoundOptions;


                public InBoundOptionsEntity getInBoundOptions() {
                    return inBoundOptions;
                }

                public OutBoundOptionsEntity getOutBoundOptions() {
                    return outBoundOptions;
                }

                public void setInBoundOptions(InBoundOptionsEntity inBoundOptions) {
                    this.inBoundOptions = inBoundOptions;
                }

                public void setOutBoundOptions(OutBoundOptionsEntity outBoundOptions) {
                    this.outBoundOptions = outBoundOptions;
                }


                /**
                 * Wraps the JSON "OutBoundOption" array. The list starts as an empty ArrayList, so
                 * a wrapper object with no such key yields an empty list, while an explicit JSON
                 * null sets the field to null.
                 */
                public static class OutBoundOptionsEntity
                        implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IOutBoundOptions {

                    @SerializedName(value = "OutBoundOption")
                    private List<OutBoundOptionEntity> listOutBoundOption = new ArrayList<>();

                    /**
                     * Returns the live list; adding to or removing from it changes this wrapper's
                     * contents directly.
                     */
                    public List<OutBoundOptionEntity> getListOutBoundOption() {
                        return listOutBoundOption;
                    }

                    /**
                     * Replaces the list reference outright, unlike setListInBoundOptionList on the
                     * inbound side, which appends into its existing list.
                     */
                    public void setListOutBoundOption(List<OutBoundOptionEntity> listOutBoundOption) {
                        this.listOutBoundOption = listOutBoundOption;
                    }

                    /**
                     * One outbound choice: an id string plus its ordered legs. It implements
                     * IBoundsOption, the same interface as InBoundOptionEntity, so code can treat
                     * choices from either direction alike.
                     */
                    public static class OutBoundOptionEntity
                            implements IFlightSearchResponse.IFlightResponse.IBoundsOption {

                        /**
                         * Holds this choice's legs from the "FlightSegment" array, in JSON order;
                         * it has no initializer, so it is null when the key is absent.
                         */
                        @SerializedName(value = "FlightSegment")
                        private List<FlightSegmentEntity> listInBoundOption;

                        @SerializedName(value = "Segmentid")
                        private String segmentid;


                        public String getSegmentId(){
                            return segmentid;
                        }

                        public void setSegmentid(String segmentid) {
                            this.segmentid = segmentid;
                        }

                        /**
                         * Returns the leg list read from "FlightSegment"; callers iterating it
                         * should check for null first.
                         */
                        @Override
                        public List<FlightSegmentEntity> getListFlightSegment() {
                            return listInBoundOption;
                        }

                        /**
                         * Replaces the list that getListFlightSegment returns, including with
                         * null.
                         */
                        public void setListOutBoundOptionList(List<FlightSegmentEntity> listInBoundOption) {
                            this.listInBoundOption = listInBoundOption;
                        }

                        public String getSegmentid() {
                            return segmentid;
                        }
                    }
                }

                /**
                 * One leg of a trip, shared by outbound and inbound choices. Times, duration and
                 * type fields stay as raw strings; numeric fields are ints that read 0 when
                 * absent; each nested object, such as an airport or airline, is null when its key
                 * is missing.
                 */
                public static class FlightSegmentEntity
                        implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment {

                    @SerializedName(value = "MarketingAirline")
                    private MarketingAirlineEntity marketingAirline;
                    @SerializedName(value = "StopAirports")
                    private StopAirportsEntity stopAirports;
                    /**
                     * Kept as the string sent under "ArrivalDateTime"; no date parsing or
                     * time-zone handling happens in this class, so any comparison of legs by time
                     * must parse it first.
                     */
                    @SerializedName(value = "ArrivalDateTime")
                    private String arrivalDateTime;
                    /**
                     * Int from "RPH"; 0 both when sent as 0 and when missing.
                     */
                    @SerializedName(value = "RPH")
                    private int rPH;
                    @SerializedName(value = "FDType")
                    private String fDType;
                    /**
                     * A string as sent, not a number, so callers must parse it before doing any
                     * arithmetic on durations.
                     */
                    @SerializedName(value = "FlightDuration")
                    private String flightDuration;
                    @SerializedName(value = "OperatedByAirline")
                    private OperatedByAirlineEntity operatedByAirline;
                    @SerializedName(value = "FlightClass")
                    private FlightClassEntity flightClass;
                    @SerializedName(value = "FlightCabin")
                    private FlightCabinEntity flightCabin;
                    @SerializedName(value = "Flight")
                    private FlightEntity flight;
                    /**
                     * Boolean from "ShowBaggageAlert", false when the key is missing.
                     */
                    @SerializedName(value = "ShowBaggageAlert")
                    private boolean showBaggageAlert;
                    @SerializedName(value = "DepartureDateTime")
                    private String departureDateTime;
                    @SerializedName(value = "ArrivalAirport")
                    private ArrivalAirportEntity arrivalAirport;
                    /**
                     * Int from "OpaqueType"; this class gives its values no meaning.
                     */
                    @SerializedName(value = "OpaqueType")
                    private int opaqueType;
                    @SerializedName(value = "DepartureAirport")
                    private DepartureAirportEntity departureAirport;
                    /**
                     * Held as an int, so any leading zeros are lost: a quoted "0042" in the JSON
                     * reads back as 42 under Gson's int handling.
                     */
                    @SerializedName(value = "FlightNumber")
                    private int flightNumber;
                    /**
                     * Int count from "StopQuantity"; nothing here ties it to the size of the
                     * stopAirports list, which is read from a separate key.
                     */
                    @SerializedName(value = "StopQuantity")
                    private int stopQuantity;
                    @SerializedName(value = "Equipment")
                    private EquipmentEntity equipment;

                    /**
                     * The two brand names and the "IsUpgradable" flag below are read
                     * independently, so an upgraded name may be present while isUpgradable is
                     * false, or the reverse.
                     */
                    @SerializedName(value = "UpgradedBrandName")
                    private String upgradedBrandName;

                    @SerializedName(value = "CurrentBrandName")
                    private String currentBrandName;

                    @SerializedName(value = "IsUpgradable")
                    private boolean isUpgradable;

                    /**
                     * Getters and setters below are plain field access with no null checks or
                     * conversions.
                     */
                    public MarketingAirlineEntity getMarketingAirline() {
                        return marketingAirline;
                    }

                    public StopAirportsEntity getStopAirports() {
                        return stopAirports;
                    }

                    public String getArrivalDateTime() {
                        return arrivalDateTime;
                    }

                    public int getrPH() {
                        return rPH;
                    }

                    public String getfDType() {
                        return fDType;
                    }

                    public String getFlightDuration() {
                        return flightDuration;
                    }

                    public OperatedByAirlineEntity getOperatedByAirline() {
                        return operatedByAirline;
                    }

                    public FlightClassEntity getFlightClass() {
                        return flightClass;
                    }

                    public FlightCabinEntity getFlightCabin() {
                        return flightCabin;
                    }

                    public FlightEntity getFlight() {
                        return flight;
                    }

                    public boolean isShowBaggageAlert() {
                        return showBaggageAlert;
                    }

                    public String getDepartureDateTime() {
                        return departureDateTime;
                    }

                    public ArrivalAirportEntity getArrivalAirport() {
                        return arrivalAirport;
                    }

                    public int getOpaqueType() {
                        return opaqueType;
                    }

                    public DepartureAirportEntity getDepartureAirport() {
                        return departureAirport;
                    }

                    public int getFlightNumber() {
                        return flightNumber;
                    }

                    public int getStopQuantity() {
                        return stopQuantity;
                    }

                    public EquipmentEntity getEquipment() {
                        return equipment;
                    }

                    public void setMarketingAirline(MarketingAirlineEntity marketingAirline) {
                        this.marketingAirline = marketingAirline;
                    }

                    public void setStopAirports(StopAirportsEntity stopAirports) {
                        this.stopAirports = stopAirports;
                    }

                    public void setArrivalDateTime(String arrivalDateTime) {
                        this.arrivalDateTime = arrivalDateTime;
                    }

                    public void setrPH(int rPH) {
                        this.rPH = rPH;
                    }

                    public void setfDType(String fDType) {
                        this.fDType = fDType;
                    }

                    public void setFlightDuration(String flightDuration) {
                        this.flightDuration = flightDuration;
                    }

                    public void setOperatedByAirline(OperatedByAirlineEntity operatedByAirline) {
                        this.operatedByAirline = operatedByAirline;
                    }

                    public void setFlightClass(FlightClassEntity flightClass) {
                        this.flightClass = flightClass;
                    }

                    public void setFlightCabin(FlightCabinEntity flightCabin) {
                        this.flightCabin = flightCabin;
                    }

                    public void setFlight(FlightEntity flight) {
                        this.flight = flight;
                    }

                    public void setShowBaggageAlert(boolean showBaggageAlert) {
                        this.showBaggageAlert = showBaggageAlert;
                    }

                    public void setDepartureDateTime(String departureDateTime) {
                        this.departureDateTime = departureDateTime;
                    }

                    public void setArrivalAirport(ArrivalAirportEntity arrivalAirport) {
                        this.arrivalAirport = arrivalAirport;
                    }

                    public void setOpaqueType(int opaqueType) {
                        this.opaqueType = opaqueType;
                    }

                    public void setDepartureAirport(DepartureAirportEntity departureAirport) {
                        this.departureAirport = departureAirport;
                    }

                    public void setFlightNumber(int flightNumber) {
                        this.flightNumber = flightNumber;
                    }

                    public void setStopQuantity(int stopQuantity) {
                        this.stopQuantity = stopQuantity;
                    }

                    public void setEquipment(EquipmentEntity equipment) {
                        this.equipment = equipment;
                    }

                    public String getCurrentBrandName(){
                        return currentBrandName;
                    }

                    public String getUpgradedBrandName() {
                        return upgradedBrandName;
                    }

                    public boolean isUpgradable() {
                        return isUpgradable;
                    }

                    public void setCurrentBrandName(String currentBrandName) {
                        this.currentBrandName = currentBrandName;
                    }

                    public void setUpgradedBrandName(String upgradedBrandName) {
                        this.upgradedBrandName = upgradedBrandName;
                    }

                    public void setIsUpgradable(boolean isUpgradable){
                        this.isUpgradable = isUpgradable;
                    }

                    /**
                     * Wraps a single string from "AirEquipType"; the whole node is null when the
                     * segment has no "Equipment" key.
                     */
                    public static class EquipmentEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IEquipment {
                        @SerializedName(value = "AirEquipType")
                        private String airEquipType;

                        public String getAirEquipType() {
                            return airEquipType;
                        }

                        public void setAirEquipType(String airEquipType) {
                            this.airEquipType = airEquipType;
                        }
                    }

                    /**
                     * Departure and arrival airports are two separate classes with one field each,
                     * both implementing IAirport, so callers that need only the location code can
                     * take either as an IAirport.
                     */
                    public static class DepartureAirportEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IAirport {
                        @SerializedName(value = "LocationCode")
                        private String locationCode;

                        public String getLocationCode() {
                            return locationCode;
                        }

                        public void setLocationCode(String locationCode) {
                            this.locationCode = locationCode;
                        }
                    }

                    /**
                     * Same shape as DepartureAirportEntity, read from the segment's
                     * "ArrivalAirport" key.
                     */
                    public static class ArrivalAirportEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IAirport {
                        @SerializedName(value = "LocationCode")
                        private String locationCode;

                        public void setLocationCode(String locationCode) {
                            this.locationCode = locationCode;
                        }

                        public String getLocationCode() {
                            return locationCode;
                        }
                    }

                    /**
                     * Holds only the "FlightType" string of the segment's "Flight" object; Gson
                     * skips any other keys in that object.
                     */
                    public static class FlightEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IFlight {
                        @SerializedName(value = "FlightType")
                        private String flightType;

                        public String getFlightType() {
                            return flightType;
                        }

                        public void setFlightType(String flightType) {
                            this.flightType = flightType;
                        }
                    }

                    /**
                     * Cabin and class are separate single-string nodes, read from
                     * "FlightCabin"/"CabinType" and "FlightClass"/"ClassType"; either may be null
                     * while the other is filled.
                     */
                    public static class FlightCabinEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IFlightCabin {
                        @SerializedName(value = "CabinType")
                        private String cabinType;

                        public String getCabinType() {
                            return cabinType;
                        }

                        public void setCabinType(String cabinType) {
                            this.cabinType = cabinType;
                        }
                    }

                    public static class FlightClassEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IFlightClass {
                        @SerializedName(value = "ClassType")
                        private String classType;

                        public String getClassType() {
                            return classType;
                        }

                        public void setClassType(String classType) {
                            this.classType = classType;
                        }
                    }

                    /**
                     * Wraps "CompanyText", a free-text string kept as sent.
                     */
                    public static class OperatedByAirlineEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IOperatedByAirline {
                        @SerializedName(value = "CompanyText")
                        private String companyText;

                        public String getCompanyText() {
                            return companyText;
                        }

                        public void setCompanyText(String companyText) {
                            this.companyText = companyText;
                        }
                    }

                    /**
                     * Wraps the "StopAirport" array of stops for one leg. The list has no
                     * initializer, so a "StopAirports" object without that array gives a null
                     * list, not an empty one.
                     */
                    public static class StopAirportsEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IStopAirports {
                        @SerializedName(value = "StopAirport")
                        private List<StopDetailsEntity> stopAirportDetailsList;

                        @Override
                        public List<StopDetailsEntity> getStopAirport() {
                            return stopAirportDetailsList;
                        }

                        /**
                         * Replaces the list that getStopAirport returns.
                         */
                        public void setStopAirportList(List<StopDetailsEntity> stopAirportDetailsList) {
                            this.stopAirportDetailsList = stopAirportDetailsList;
                        }

                        /**
                         * One stop: a location code plus arrival and departure times, all raw
                         * strings that are null when their keys are absent.
                         */
                        public static class StopDetailsEntity
                                implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IStopAirports.IStopDetails {

                            @SerializedName(value = "LocationCode")
                            private String locationCode;
                            @SerializedName(value = "ArrivalDateTime")
                            private String arrivalDateTime;
                            @SerializedName(value = "DepartureDateTime")
                            private String departureDateTime;

                            @Override
                            public String getLocationCode() {
                                return locationCode;
                            }

                            public void setLocationCode(String locationCode) {
                                this.locationCode = locationCode;
                            }

                            public String getArrivalDateTime() {
                                return arrivalDateTime;
                            }

                            public void setArrivalDateTime(String arrivalDateTime) {
                                this.arrivalDateTime = arrivalDateTime;
                            }

                            public String getDepartureDateTime() {
                                return departureDateTime;
                            }

                            public void setDepartureDateTime(String departureDateTime) {
                                this.departureDateTime = departureDateTime;
                            }
                        }
                    }

                    public static class MarketingAirlineEntity
                            implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IMarketingAirline {

                        @SerializedName(value = "Code")
                        private String code;

                        @Override
                        public String getCode() {
                            return code;
                        }

                        public void setCode(String code) {
                            this.code = code;
                        }
                    }

                }

                /**
                 * Wraps the JSON "InBoundOption" array; it starts as an empty ArrayList, which
                 * remains when the key is absent.
                 */
                public static class InBoundOptionsEntity
                        implements IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IInBoundOptions {

                    @SerializedName(value = "InBoundOption")
                    private List<InBoundOptionEntity> listInBoundOption = new ArrayList<>();

                    /**
                     * Returns the live list that setListInBoundOptionList appends into.
                     */
                    public List<InBoundOptionEntity> getListInBoundOption() {
                        return listInBoundOption;
                    }

                    /**
                     * Appends every element of the argument instead of replacing the list. With
                     * two entries held, a call with three leaves five, and a second call with the
                     * same list adds them again. A null argument, or a field set to null from an
                     * explicit JSON null, makes the call throw NullPointerException.
                     */
                    public void setListInBoundOptionList(List<InBoundOptionEntity> list) {
                        listInBoundOption.addAll(list);
                    }

                    /**
                     * One inbound choice, matching OutBoundOptionEntity: an id string and its leg
                     * list, both null when their keys are absent.
                     */
                    public static class InBoundOptionEntity
                            implements IFlightSearchResponse.IFlightResponse.IBoundsOption {

                        @SerializedName(value = "FlightSegment")
                        private List<FlightSegmentEntity> flightSegmentList;

                        @SerializedName(value = "Segmentid")
                        private String segmentid;

                        @Override
                        public String getSegmentId() {
                            return segmentid;
                        }

                        @Override
                        public List<FlightSegmentEntity> getListFlightSegment() {
                            return flightSegmentList;
                        }

                        public void setSegmentid(String segmentid) {
                            this.segmentid = segmentid;
                        }

                        public void setFlightSegmentList(List<FlightSegmentEntity> flightSegmentList) {
                            this.flightSegmentList = flightSegmentList;
                        }
                    }
                }
            }

            /**
             * Groups a tax code with a list of reference entries; each entry pairs lists of
             * inbound and outbound option id strings with passenger fares, route detail and the
             * node read from "CNT".
             */
            public static class SegmentReferenceEntity
                    implements IFlightSearchResponse.IFlightResponse.ISegmentReference {

                @SerializedName(value = "TaxCode")
                private String taxCode;


                /**
                 * Starts as an empty list, so a node without "RefDetails" still returns a usable
                 * list; an explicit JSON null leaves it null.
                 */
                @SerializedName(value = "RefDetails")
                private List<RefDetailsEntity> fpSegmentRefDetailsList = new ArrayList<>();


                public String getTaxCode() {
                    return taxCode;
                }

                public void setTaxCode(String taxCode) {
                    this.taxCode = taxCode;
                }

                public List<RefDetailsEntity> getFpSegmentRefDetailsList() {
                    return fpSegmentRefDetailsList;
                }

                /**
                 * Replaces the list outright, including with null.
                 */
                public void setFpSegmentRefDetailsList(List<RefDetailsEntity> fpSegmentRefDetailsList) {
                    this.fpSegmentRefDetailsList = fpSegmentRefDetailsList;
                }

                /**
                 * One reference entry. Its id lists are strings, the same type as the Segmentid
                 * values on the option classes; no lookup between them is done here.
                 */
                public static class RefDetailsEntity
                        implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails {

                    /**
                     * String ids from "InBoundOptionId"; with no initializer the field is null
                     * when absent, and the outbound list below behaves the same.
                     */
                    @SerializedName(value = "InBoundOptionId")
                    private List<String> inBoundOptionIdList;

                    @SerializedName(value = "OutBoundOptionId")
                    private List<String> outBoundOptionIdList;

                    /**
                     * Per-passenger-type fares from "PTC_FareBreakdown"; null when that key is
                     * absent.
                     */
                    @SerializedName(value = "PTC_FareBreakdown")
                    private PTCFareBreakdownEntity pTCFareBreakdown;

                    /**
                     * Route detail from "SRIDetail"; SriDetails has no setters, so its contents
                     * come only from parsing.
                     */
                    @SerializedName(value = "SRIDetail")
                    private SriDetails sriDetail;

                    /**
                     * Node read from "CNT", holding the flags, id, seat count and carrier of this
                     * entry.
                     */
                    @SerializedName(value ="CNT")
                    private CNTEntity cnt;

                    @Override
                    public SriDetails getSriDetail() {
                        return sriDetail;
                    }

                    @Override
                    public List<String> getInBoundOptionIdList() {
                        return inBoundOptionIdList;
                    }

                    public void setInBoundOptionIdList(List<String> inBoundOptionIdList) {
                        this.inBoundOptionIdList = inBoundOptionIdList;
                    }

                    public List<String> getOutBoundOptionIdList() {
                        return outBoundOptionIdList;
                    }

                    public void setOutBoundOptionIdList(List<String> outBoundOptionIdList) {
                        this.outBoundOptionIdList = outBoundOptionIdList;
                    }

                    public PTCFareBreakdownEntity getpTCFareBreakdown() {
                        return pTCFareBreakdown;
                    }

                    @Override
                    public CNTEntity getCnt(){
                        return cnt;
                    }

                    public void setCnt(CNTEntity cnt) {
                        this.cnt = cnt;
                    }

                    public void setpTCFareBreakdown(PTCFareBreakdownEntity pTCFareBreakdown) {
                        this.pTCFareBreakdown = pTCFareBreakdown;
                    }

                    /**
                     * Fare breakdown by passenger type: seven optional nodes of identical shape,
                     * one per type. Each is null when its key is missing, so callers summing fares
                     * must skip null types; a reply with only "Adult" and "Child" leaves the other
                     * five null.
                     */
                    public static class PTCFareBreakdownEntity
                            implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown {

                        @SerializedName(value = "Adult")
                        private AdultEntity adult;
                        @SerializedName(value = "Youth")
                        private YouthEntity youth;
                        @SerializedName(value = "Child")
                        private ChildEntity child;
                        @SerializedName(value = "Kid")
                        private KidEntity kid;
                        @SerializedName(value = "SeatInfant")
                        private SeatInfantEntity seatInfant;
                        @SerializedName(value = "Seniors")
                        private SeniorsEntity seniors;
                        @SerializedName(value = "LapInfant")
                        private LapInfantEntity lapInfant;

                        public AdultEntity getAdult() {
                            return adult;
                        }

                        public YouthEntity getYouth() {
                            return youth;
                        }

                        public ChildEntity getChild() {
                            return child;
                        }

                        public KidEntity getKid() {
                            return kid;
                        }

                        public SeatInfantEntity getSeatInfant() {
                            return seatInfant;
                        }

                        public SeniorsEntity getSeniors() {
                            return seniors;
                        }

                        public LapInfantEntity getLapInfant() {
                            return lapInfant;
                        }

                        public void setAdult(AdultEntity adult) {
                            this.adult = adult;
                        }

                        public void setYouth(YouthEntity youth) {
                            this.youth = youth;
                        }

                        public void setChild(ChildEntity child) {
                            this.child = child;
                        }

                        public void setKid(KidEntity kid) {
                            this.kid = kid;
                        }

                        public void setSeatInfant(SeatInfantEntity seatInfant) {
                            this.seatInfant = seatInfant;
                        }

                        public void setSeniors(SeniorsEntity seniors) {
                            this.seniors = seniors;
                        }

                        public void setLapInfant(LapInfantEntity lapInfant) {
                            this.lapInfant = lapInfant;
                        }

                        /**
                         * Adult fare node. The seven fare classes differ only in the JSON key of
                         * their total and the field behind getTotalFare, so a field added to one
                         * is absent from the others unless it is added there too.
                         */
                        public static class AdultEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            /**
                             * Taken as sent from "TotalAdultFare"; no sum of base fare, taxes,
                             * fees and discount is computed here, so a check that total equals
                             * base plus taxes holds only if the server's numbers do.
                             */
                            @SerializedName(value = "TotalAdultFare")
                            private double totalAdultFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            /**
                             * The insurance amount is a float, unlike the double amounts around
                             * it, so a value such as 0.1 is stored as the nearest float, which
                             * differs slightly from the nearest double.
                             */
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            /**
                             * Flag from "InsAmtSpecified"; a missing insurance amount and a sent 0
                             * both read 0, so this flag is what tells them apart.
                             */
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            /**
                             * Returns the type-specific total under the shared name getTotalFare,
                             * so callers read all seven totals the same way.
                             */
                            public double getTotalFare() {
                                return totalAdultFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalAdultFare) {
                                this.totalAdultFare = totalAdultFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            /**
                             * setDiscount and setFees take an int though their fields are doubles;
                             * Java widens the value, so setDiscount(7) stores 7.0, and a
                             * fractional discount or fee can only arrive through parsing.
                             */
                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }

                        /**
                         * Child fare node; same fields and setters as AdultEntity, with the total
                         * read from "TotalChildFare".
                         */
                        public static class ChildEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            @SerializedName(value = "TotalChildFare")
                            private double totalChildFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            public double getTotalFare() {
                                return totalChildFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalChildFare) {
                                this.totalChildFare = totalChildFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }

                        /**
                         * LapInfant fare node; same fields as AdultEntity, with the total read
                         * from "TotalLapInfantFare".
                         */
                        public static class LapInfantEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            @SerializedName(value = "TotalLapInfantFare")
                            private double totalLapInfantFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            public double getTotalFare() {
                                return totalLapInfantFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalLapInfantFare) {
                                this.totalLapInfantFare = totalLapInfantFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }

                        /**
                         * Kid fare node; same fields as AdultEntity, with the total read from
                         * "TotalKidFare".
                         */
                        public static class KidEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            @SerializedName(value = "TotalKidFare")
                            private double totalKidFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            public double getTotalFare() {
                                return totalKidFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalKidFare) {
                                this.totalKidFare = totalKidFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }

                        /**
                         * SeatInfant fare node; same fields as AdultEntity, with the total read
                         * from "TotalSeatInfantFare".
                         */
                        public static class SeatInfantEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            @SerializedName(value = "TotalSeatInfantFare")
                            private double totalSeatInfantFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            public double getTotalFare() {
                                return totalSeatInfantFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalSeatInfantFare) {
                                this.totalSeatInfantFare = totalSeatInfantFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }

                        public static class SeniorsEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            /**
                             * The total comes from the singular key "TotalSeniorFare" while the
                             * class, field and breakdown key "Seniors" are plural; a reply sending
                             * "TotalSeniorsFare" would be skipped and the total would read 0.0.
                             */
                            @SerializedName(value = "TotalSeniorFare")
                            private double totalSeniorsFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            public double getTotalFare() {
                                return totalSeniorsFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalSeniorsFare) {
                                this.totalSeniorsFare = totalSeniorsFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }

                        /**
                         * Youth fare node; same fields as AdultEntity, with the total read from
                         * "TotalYouthFare".
                         */
                        public static class YouthEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.IPTCFareBreakdown.IFare {
                            @SerializedName(value = "TotalYouthFare")
                            private double totalYouthFare;
                            @SerializedName(value = "TaxesandFees")
                            private double taxesandFees;
                            @SerializedName(value = "InsAmt")
                            private float insAmt;
                            @SerializedName(value = "Discount")
                            private double discount;
                            @SerializedName(value = "Fees")
                            private double fees;
                            @SerializedName(value = "BaseFare")
                            private double baseFare;
                            @SerializedName(value = "InsAmtSpecified")
                            private boolean insAmtSpecified;

                            public double getTotalFare() {
                                return totalYouthFare;
                            }

                            public double getTaxesandFees() {
                                return taxesandFees;
                            }

                            public float getInsAmt() {
                                return insAmt;
                            }

                            public double getDiscount() {
                                return discount;
                            }

                            public double getFees() {
                                return fees;
                            }

                            public double getBaseFare() {
                                return baseFare;
                            }

                            public boolean isInsAmtSpecified() {
                                return insAmtSpecified;
                            }

                            public void setTotalFare(double totalYouthFare) {
                                this.totalYouthFare = totalYouthFare;
                            }

                            public void setTaxesandFees(double taxesandFees) {
                                this.taxesandFees = taxesandFees;
                            }

                            public void setInsAmt(float insAmt) {
                                this.insAmt = insAmt;
                            }

                            public void setDiscount(int discount) {
                                this.discount = discount;
                            }

                            public void setFees(int fees) {
                                this.fees = fees;
                            }

                            public void setBaseFare(double baseFare) {
                                this.baseFare = baseFare;
                            }

                            public void setInsAmtSpecified(boolean insAmtSpecified) {
                                this.insAmtSpecified = insAmtSpecified;
                            }
                        }
                    }

                    /**
                     * Route detail for one reference entry: connection refs, segment refs holding
                     * flight refs, the "HaveLcc" flag and a quality score. None of these classes
                     * has setters, so their fields change only through reflection such as Gson
                     * parsing.
                     */
                    public static class SriDetails
                            implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails {

                        /**
                         * The lists here have no initializer, so "ConnectionsRef" or "Segments"
                         * missing from the JSON leaves the matching field null.
                         */
                        @SerializedName(value = "ConnectionsRef")
                        private List<ConnectionRef> connectionRef;

                        @SerializedName(value = "HaveLcc")
                        private boolean haveLcc;

                        @SerializedName(value = "Segments")
                        private List<Segment> segments;

                        /**
                         * Double from "SRIQuality"; 0.0 when the key is missing.
                         */
                        @SerializedName(value = "SRIQuality")
                        private double sriQuality;


                        /**
                         * Returns the list under a wildcard type, List<? extends ISegment>, so
                         * callers can read elements as ISegment, but the compiler rejects add
                         * calls on it other than add(null).
                         */
                        @Override
                        public List<? extends IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.ISegment> getSegments() {
                            return segments;
                        }

                        @Override
                        public List<? extends IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.IConnectionRef> getConnectionRef() {
                            return connectionRef;
                        }

                        /**
                         * Returns false when "HaveLcc" is missing, the same as a sent false.
                         */
                        public boolean getHaveLcc() {
                            return haveLcc;
                        }

                        public double getSriQuality() {
                            return sriQuality;
                        }

                        /**
                         * Wraps one int from "Ref"; it is 0 when absent, which a caller cannot
                         * tell from a sent 0.
                         */
                        public static class ConnectionRef
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.IConnectionRef {
                            @SerializedName(value = "Ref")
                            private int ref;

                            public int getRef() {
                                return ref;
                            }
                        }

                        /**
                         * Holds the "FlightRef" list of int refs for one segment of the route
                         * detail.
                         */
                        public static class Segment
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.ISegment {

                            @SerializedName(value = "FlightRef")
                            private List<FlightRef> flightRefs;

                            /**
                             * Returns the list under a wildcard type, so, as with getSegments,
                             * callers can read but not add; it is null when "FlightRef" was
                             * missing.
                             */
                            @Override
                            public List<? extends IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.ISegment.IFlightRef> flightRef() {
                                return flightRefs;
                            }

                            /**
                             * Single int ref from "Ref", 0 when absent.
                             */
                            public static class FlightRef
                                    implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.ISegment.IFlightRef {

                                @SerializedName(value = "Ref")
                                private int ref;

                                @Override
                                public int getRef() {
                                    return ref;
                                }
                            }

                        }
                    }
                    /**
                     * Flags, id, seat count, carrier and source for one reference entry, read from
                     * the "CNT" object. Primitive members read false or 0 when missing; the boxed
                     * exclusiveAmountPerPax reads null instead.
                     */
                    public static class CNTEntity
                            implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ICNT {
                        /**
                         * Read from "IsSRI"; it has a getter but no setter, so only parsing
                         * changes it.
                         */
                        @SerializedName(value = "IsSRI")
                        private boolean isSri;
                        @SerializedName(value = "AllowBrandedFare")
                        private boolean allowBrandedFare;
                        @SerializedName(value = "ETicket")
                        private boolean eTicket;
                        @SerializedName(value = "Engine")
                        private EngineEntity engine;
                        @SerializedName(value = "FareBasis")
                        private String fareBasis;
                        /**
                         * Int id from "ID"; getID reads it and setiD writes it.
                         */
                        @SerializedName(value = "ID")
                        private int iD;
                        @SerializedName(value = "IsBorderCity")
                        private boolean isBorderCity;
                        @SerializedName(value = "IsCheapest")
                        private boolean isCheapest;
                        @SerializedName(value = "IsFlexi")
                        private boolean isFlexi;
                        @SerializedName(value = "IsFusionFare")
                        private boolean isFusionFare;
                        @SerializedName(value = "IsGw")
                        private boolean isGw;
                        @SerializedName(value = "IsHiddenDeal")
                        private boolean isHiddenDeal;
                        @SerializedName(value = "IsLmf")
                        private boolean isLmf;
                        /**
                         * Int from "SeatsLeft"; a missing key reads 0, the same as a sent 0, so a
                         * 0 here does not prove the value was sent.
                         */
                        @SerializedName(value = "SeatsLeft")
                        private int seatsLeft;
                        @SerializedName(value = "ValidatingCarrier")
                        private String validatingCarrier;
                        /**
                         * Int from "Source"; this class gives its values no meaning, and
                         * CardFeeEntity keeps its own separate source int.
                         */
                        @SerializedName(value = "Source")
                        private int source;
                        /**
                         * Filled from the "IsUpgradeEnabled" key and exposed through
                         * isUpdateEnabled and setUpdateEnabled; renaming the field keeps the
                         * mapping only while the annotation stays.
                         */
                        @SerializedName(value = "IsUpgradeEnabled")
                        private boolean isUpdateEnabled;
                        /**
                         * Boolean from "IsAppOnlyFare"; false when the key is missing.
                         */
                        @SerializedName(value = "IsAppOnlyFare")
                        private boolean isAppOnlyFare;
                        /**
                         * A boxed Float, unlike the primitive fields around it, so an absent key
                         * leaves null. Unboxing it, as in float f = exclusiveAmountPerPax(), then
                         * throws NullPointerException, so callers must null-check first; no setter
                         * exists for it.
                         */
                        @SerializedName(value = "ExclusiveAmountPerPax")
                        private Float exclusiveAmountPerPax;

                        public boolean isSri() {
                            return isSri;
                        }

                        public boolean isAllowBrandedFare() {
                            return allowBrandedFare;
                        }

                        public boolean iseTicket() {
                            return eTicket;
                        }

                        public EngineEntity getEngine(){
                            return engine;
                        }


                        public String getFareBasis() {
                            return fareBasis;
                        }

                        public int getID() {
                            return iD;
                        }

                        public boolean isBorderCity() {
                            return isBorderCity;
                        }

                        public boolean isCheapest() {
                            return isCheapest;
                        }

                        public boolean isFlexi() {
                            return isFlexi;
                        }

                        public boolean isFusionFare() {
                            return isFusionFare;
                        }

                        public boolean isGw() {
                            return isGw;
                        }

                        public boolean isHiddenDeal() {
                            return isHiddenDeal;
                        }

                        public boolean isLmf() {
                            return isLmf;
                        }

                        public int getSeatsLeft() {
                            return seatsLeft;
                        }

                        public String getValidatingCarrier(){
                            return validatingCarrier;
                        }

                        public int getSource(){
                            return source;
                        }

                        public void setAllowBrandedFare(boolean allowBrandedFare) {
                            this.allowBrandedFare = allowBrandedFare;
                        }

                        public void seteTicket(boolean eTicket) {
                            this.eTicket = eTicket;
                        }

                        public void setEngine(EngineEntity engine) {
                            this.engine = engine;
                        }

                        public void setFareBasis(String fareBasis) {
                            this.fareBasis = fareBasis;
                        }

                        public void setiD(int iD) {
                            this.iD = iD;
                        }

                        public void setBorderCity(boolean isBorderCity) {
                            this.isBorderCity = isBorderCity;
                        }

                        public void setCheapest(boolean isCheapest) {
                            this.isCheapest = isCheapest;
                        }

                        public void setFlexi(boolean isFlexi) {
                            this.isFlexi = isFlexi;
                        }

                        public void setFusionFare(boolean isFusionFare) {
                            this.isFusionFare = isFusionFare;
                        }

                        public void setGw(boolean isGw) {
                            this.isGw = isGw;
                        }

                        public void setHiddenDeal(boolean isHiddenDeal) {
                            this.isHiddenDeal = isHiddenDeal;
                        }

                        public void setLmf(boolean isLmf) {
                            this.isLmf = isLmf;
                        }

                        public void setSeatsLeft(int seatsLeft) {
                            this.seatsLeft = seatsLeft;
                        }

                        public void setSource(int source) {
                            this.source = source;
                        }
                        public void setValidatingCarrier(String validatingCarriere) {
                            this.validatingCarrier = validatingCarriere;
                        }
                        public boolean isUpdateEnabled() {
                            return isUpdateEnabled;
                        }
                        public void setUpdateEnabled(boolean upgradeEnabled) {
                            isUpdateEnabled = upgradeEnabled;
                        }

                        public boolean isAppOnlyFare() {
                            return isAppOnlyFare;
                        }

                        public Float exclusiveAmountPerPax() {
                            return exclusiveAmountPerPax;
                        }

                        public void setAppOnlyFare(boolean appOnlyFare) {
                            isAppOnlyFare = appOnlyFare;
                        }

                        /**
                         * Has no fields, so Gson reads any JSON object under "Engine" into an
                         * empty instance and drops its keys; getEngine only shows whether that
                         * object was present. A value that is not an object, such as a plain
                         * string, makes parsing fail.
                         */
                        public static class EngineEntity
                                implements IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ICNT.IEngine {

                        }
                    }
                }
            }

            /**
             * Wraps the "CardFeeDetail" list. There is no setter and no initializer, so the list
             * is null when the key is absent and changes only through parsing.
             */
            public static class CardFeeDetailsEntity
                    implements IFlightSearchResponse.IFlightResponse.ICardFeeDetails {

                @SerializedName(value = "CardFeeDetail")
                private List<CardFeeEntity> cardFeeDetailList;

                public List<CardFeeEntity> getCardFeeDetailList() {
                    return cardFeeDetailList;
                }


                /**
                 * One card fee: a type string, an int fee and an int source. The fee is an int, so
                 * a sent value with a fraction makes parsing fail under Gson's int handling.
                 */
                public static class CardFeeEntity
                        implements IFlightSearchResponse.IFlightResponse.ICardFeeDetails.ICardFee {
                    @SerializedName(value = "Type")
                    private String type;
                    @SerializedName(value = "Fee")
                    private int fee;
                    @SerializedName(value = "Source")
                    private int source;

                    public int getFee() {
                        return fee;
                    }

                    public int getSource() {
                        return source;
                    }

                    public String getType() {
                        return type;
                    }

                    @Override
                    public void setFee(int fee) {
                        this.fee = fee;
                    }

                    @Override
                    public void setSource(int source) {
                        this.source = source;
                    }

                    @Override
                    public void setType(String type) {
                        this.type = type;
                    }
                }

            }

            /**
             * Wraps one int from "LoyaltyFactor"; 0 when missing, the same as a sent 0.
             */
            public static class LoyaltyFactorDetailsEntity
                    implements IFlightSearchResponse.IFlightResponse.ILoyaltyFactorDetails {
                @SerializedName(value = "LoyaltyFactor")
                private int loyaltyFactor;

                public int getLoyaltyFactor() {
                    return loyaltyFactor;
                }

                public void setLoyaltyFactor(int loyaltyFactor) {
                    this.loyaltyFactor = loyaltyFactor;
                }
            }

            /**
             * Wraps the "CurrencyCode" string, kept as sent with no check of its length or case.
             */
            public static class CurrencyEntity implements IFlightSearchResponse.IFlightResponse.ICurrency {

                @SerializedName(value = "CurrencyCode")
                private String currencyCode;

                public String getCurrencyCode() {
                    return currencyCode;
                }

                public void setCurrencyCode(String currencyCode) {
                    this.currencyCode = currencyCode;
                }
            }

            /**
             * Wraps the "FlexiOption" list of alternative-date fares; the list is null when the
             * key is absent, as there is no initializer.
             */
            public static class FlexiDateOptionsEntity
                    implements IFlightSearchResponse.IFlightResponse.IFlexiDateOptions {

                @SerializedName(value = "FlexiOption")
                private List<FlexiOptionEntity> listFlexiOption;

                public List<FlexiOptionEntity> getListFlexiOption() {
                    return listFlexiOption;
                }

                public void setListFlexiOption(List<FlexiOptionEntity> listFlexiOption) {
                    this.listFlexiOption = listFlexiOption;
                }

                public static class FlexiOptionEntity
                        implements IFlightSearchResponse.IFlightResponse.IFlexiDateOptions.IFlexiOption {

                    @SerializedName(value = "DepartureDate")
                    private String departureDate;
                    @SerializedName(value = "Fare")
                    private double fare;
                    /**
                     * Return date string from "ReturnDate"; null when absent, which callers see
                     * the same way as an explicit JSON null.
                     */
                    @SerializedName(value = "ReturnDate")
                    private String returnDate;

                    public String getDepartureDate() {
                        return departureDate;
                    }

                    public double getFare() {
                        return fare;
                    }

                    public String getReturnDate() {
                        return returnDate;
                    }

                    @Override
                    public void setDepartureDate(String departureDate) {
                        this.departureDate = departureDate;
                    }

                    @Override
                    public void setFare(double fare) {
                        this.fare = fare;
                    }

                    @Override
                    public void setReturnDate(String returnDate) {
                        this.returnDate = returnDate;
                    }

                }
            }
        }
    }
}
