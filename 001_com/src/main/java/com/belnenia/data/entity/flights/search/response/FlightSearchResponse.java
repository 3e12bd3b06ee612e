/*
 * Binds a SOAP flight-search reply to a tree of nested classes that Simple XML fills by
 * reflection, one class for each element level. Data enters at the Envelope class and goes down
 * through Body and FPFlightSearchResponse to FlightResponse. That element holds an optional error
 * report and an optional fare result. The fare result groups pricing values, an itinerary tree of
 * outbound and inbound options with their flight legs, and reference entries that pair option id
 * lists with carrier flags and per-passenger-type fares. All nested classes are non-strict and all
 * elements are optional, so missing XML leaves nulls, zeros and false rather than failing the
 * parse. Several interface getters unwrap an intermediate wrapper element and dereference it
 * without a check, so those wrappers must be present before such a getter is called.
 */
package com.belnenia.data.entity.flights.search.response;

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "s:Envelope")
@Namespace(
        reference = "http://schemas.xmlsoap.org/soap/envelope/",
        prefix = "xmlns:s"
)
public class FlightSearchResponse {

    /**
     * Mapped so that a Header element is accepted; HeaderEntity declares no fields, so nothing
     * from the header is kept after parsing.
     */
    @Element(name = "Header", required = false)
    private HeaderEntity header;
    /**
     * Holds the whole search payload; stays null when the envelope carries no Body element, and
     * every path to flight data starts here.
     */
    @Element(name = "Body", required = false)
    private BodyEntity body;

    /**
     * Returns the parsed Body or null. Each read of search data goes through this getter first, so
     * a null check here covers every deeper step.
     */
    public BodyEntity getBody() {
        return body;
    }

    /**
     * Lets code or tests build a response in memory. Simple fills the annotated field directly by
     * reflection when parsing, so this setter plays no part in reading XML.
     */
    public void setBody(BodyEntity body) {
        this.body = body;
    }

    /**
     * Returns an empty HeaderEntity when a Header element was present and null when it was not;
     * that presence is the only information it carries.
     */
    public HeaderEntity getHeader() {
        return header;
    }

    public void setHeader(HeaderEntity header) {
        this.header = header;
    }

    /**
     * Empty and non-strict, so Simple skips every child of the SOAP header instead of failing on
     * elements that have no matching field.
     */
    @Root(strict = false)
    public static class HeaderEntity {

    }

    /**
     * Wrapper for the SOAP Body. The search payload sits one level below it in
     * FPFlightSearchResponse, and Simple needs one mapped class for each nesting level it walks.
     */
    @Root(strict = false)
    public static class BodyEntity {

        /**
         * Holds the whole operation response, not the FlightResponse child; that child is the
         * field with the same Java name one level down in FPFlightSearchRespon.
         */
        @Element(name = "FPFlightSearchResponse", required = false)
        private FPFlightSearchRespon flightResponse;

        /**
         * Null when the Body has no FPFlightSearchResponse child; because the class is non-strict,
         * any other Body content is skipped and leaves this unset.
         */
        public FPFlightSearchRespon getFlightResponse() {
            return flightResponse;
        }

        public void setFlightResponse(FPFlightSearchRespon flightResponse) {
            this.flightResponse = flightResponse;
        }

        /**
         * Operation-level result, bound to the service namespace declared here. Besides the
         * FlightResponse tree it carries a completion flag and an array of contract ids, and it is
         * what consumers see through IFlightSearchResponse.
         */
        @Root(strict = false)
        @Namespace(
                reference = "http://FpwebBox.Belnenia.com/GatewaySearch.svc",
                prefix = "xmlns"
        )
        public static class FPFlightSearchRespon implements IFlightSearchResponse {

            /**
             * Container for the error report and the fare result; missing FlightResponse leaves
             * this null, and then no flight data can be reached.
             */
            @Element(name = "FlightResponse", required = false)
            private FlightResponseEntity flightResponse;

            /**
             * Primitive int array that stays null when ContractIdsToDrop is absent, so callers
             * must null-check it before iterating.
             */
            @Element(name = "ContractIdsToDrop", required = false)
            private int[] contractIdsToDrop;

            /**
             * A missing IsSearchCompleted leaves false, the Java default, so an absent flag reads
             * exactly like an explicit false.
             */
            @Element(name = "IsSearchCompleted", required = false)
            private boolean isSearchCompleted;


            /**
             * Declared to return the concrete FlightResponseEntity, so callers holding this class
             * reach its setters without a cast; null when FlightResponse was absent.
             */
            @Override
            public FlightResponseEntity getFlightResponse() {
                return flightResponse;
            }


            /**
             * Returns whichever value came last: the one Simple parsed from IsSearchCompleted or
             * the one passed to setSearchCompleted.
             */
            @Override
            public boolean isSearchCompleted() {
                return isSearchCompleted;
            }

            public void setFlightResponse(FlightResponseEntity flightResponse) {
                this.flightResponse = flightResponse;
            }

            /**
             * Overwrites the same field Simple filled from IsSearchCompleted, so the parsed value
             * is lost after this call.
             */
            @Override
            public void setSearchCompleted(boolean searchCompleted) {
                isSearchCompleted = searchCompleted;
            }

            /**
             * Returns the stored array itself, not a copy, so writes to its elements by a caller
             * change this response too.
             */
            @Override
            public int[] getContractIdsToDrop() {
                return contractIdsToDrop;
            }

            @Override
            public void setContractIdsToDrop(int[] contractIdsToDrop) {

            }

            /**
             * Declares two prefixes on the FlightResponse element: a for the response
             * data-contract namespace and i for the XML Schema instance namespace. When Simple
             * writes this class back out, it emits these declarations here.
             */
            @Root(strict = false)
            @NamespaceList({
                    @Namespace(reference = "http://schemas.datacontract.org/2004/07/BelneniaResponse",
                            prefix = "xmlns:a"),
                    @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance",
                            prefix = "xmlns:i")
            })
            public static class FlightResponseEntity implements IFlightResponse {
                // Parsed independently of FpSearch_AirLowFaresRS: the XML may carry either one,
                // both or neither, and each missing one leaves its own field null.
                @Element(name = "ErrorReport", required = false)
                private ErrorReportEntity errorReport;

                // Exposed only as IErrorReport, so callers see the code and description accessors
                // and not the concrete entity.
                @Override
                public IErrorReport getErrorReport() {
                    return errorReport;
                }

                // Assigns the fare result directly, for code that builds a response in memory;
                // parsing writes the field itself and never calls this.
                public void setFpSearchAirLowFaresRS(FpSearchAirLowFaresR fpSearchAirLowFaresRS) {
                    this.fpSearchAirLowFaresRS = fpSearchAirLowFaresRS;
                }

                // The main search result. The element name keeps the underscore,
                // FpSearch_AirLowFaresRS, and Simple matches on that annotation name, not on the
                // Java field name.
                @Element(name = "FpSearch_AirLowFaresRS", required = false)
                private FpSearchAirLowFaresR fpSearchAirLowFaresRS;

                // Null when the reply has no fare result, so check it before reading any price,
                // itinerary or reference data below.
                @Override
                public FpSearchAirLowFaresR getFpSearchAirLowFaresRS() {
                    return fpSearchAirLowFaresRS;
                }

                // Takes the concrete ErrorReportEntity, so the stored value stays the mapped type
                // that Simple can write back out as ErrorReport.
                public void setErrorReport(ErrorReportEntity errorReport) {
                    this.errorReport = errorReport;
                }

                @Override
                public void setErrorReport(SearchErrorReport errorReport) {

                }

                // Two independent text fields. Either can be null on its own, because a report may
                // carry ErrorCode without ErrorDescription or the reverse.
                @Root(strict = false)
                public static class ErrorReportEntity implements IErrorReport {
                    @Element(name = "ErrorCode", required = false)
                    private String errorCode;
                    @Element(name = "ErrorDescription", required = false)
                    private String errorDescription;


                    /**
                     * Kept as text exactly as sent, so codes with leading zeros or letters pass
                     * through unchanged; null when ErrorCode is absent.
                     */
                    @Override
                    public String getErrorCode() {
                        return errorCode;
                    }

                    /**
                     * Null when ErrorDescription is absent; nothing here substitutes a default
                     * message.
                     */
                    @Override
                    public String getErrorDescription() {
                        return errorDescription;
                    }

                    @Override
                    public void setErrorCode(String errorCode) {
                        this.errorCode = errorCode;
                    }

                    @Override
                    public void setErrorDescription(String errorDescription) {
                        this.errorDescription = errorDescription;
                    }
                }


                // Root of the fare result. It groups pricing metadata (currency, TA amount,
                // cheapest fare, card fees, loyalty factor), the itinerary tree under
                // OriginDestinationOptions, flexible-date alternatives, and the reference entries
                // under SegmentReference. Each child is optional: missing objects stay null, and
                // missing primitives keep 0, 0.0 or false.
                @Root(strict = false)
                public static class FpSearchAirLowFaresR implements IFpSearchAirLowFaresRS {

                    /**
                     * Opaque text; this class stores and returns it and never parses it.
                     */
                    @Element(name = "CntKey", required = false)
                    private String cntKey;

                    @Element(name = "Banner", required = false)
                    private String banner;

                    @Element(name = "VerificationEngines", required = false)
                    private String verificationEngines;

                    /**
                     * Holds a single int; a null here means the LoyaltyFactorDetails element was
                     * absent, which is different from a factor of 0.
                     */
                    @Element(name = "LoyaltyFactorDetails", required = false)
                    private LoyaltyFactorDetails loyaltyFactorDetails;


                    /**
                     * Flexible-date alternatives, reached through getListFlexiOption on the
                     * entity, which unwraps two levels.
                     */
                    @Element(name = "FlexiDateOptions", required = false)
                    private FlexiDateOptionsEnti flexiDateOptions;

                    /**
                     * Holds only the currency code string; null when the Currency element is
                     * absent, whatever CurrencySpecified says.
                     */
                    @Element(name = "Currency", required = false)
                    private CurrencyEntity currency;

                    /**
                     * A missing TAAmount leaves 0.0, which the field alone cannot tell apart from
                     * a sent zero. TAAmountSpecified is parsed as a separate element, and nothing
                     * in this class links the two values.
                     */
                    @Element(name = "TAAmount", required = false)
                    private double tAAmount;

                    /**
                     * Declared as plain Object, so callers must cast whatever it holds; this class
                     * only passes the value through.
                     */
                    @Element(name = "ServerStamp", required = false)
                    private Object serverStamp;

                    @Element(name = "InsuranceApplicability", required = false)
                    private boolean insuranceApplicability;

                    /**
                     * Parsed as an int, unlike the double TAAmount and the double per-passenger
                     * fares, so the element text must be a whole number; absent reads 0.
                     */
                    @Element(name = "CheapestFare", required = false)
                    private int cheapestFare;

                    /**
                     * Kept as a string rather than a boolean, so callers compare its text
                     * directly.
                     */
                    @Element(name = "PassportRequired", required = false)
                    private String passportRequired;

                    /**
                     * Card fees, reached as a list through getCardFeeDetailList, which unwraps the
                     * CardFeeDetail level.
                     */
                    @Element(name = "CardFeeDetails", required = false)
                    private CardFeeDetailsEntity cardFeeDetails;

                    /**
                     * Parsed independently of Currency; nothing here checks that the flag and the
                     * presence of the Currency element agree.
                     */
                    @Element(name = "CurrencySpecified", required = false)
                    private boolean currencySpecified;

                    @Element(name = "TAAmountSpecified", required = false)
                    private boolean tAAmountSpecified;

                    /**
                     * Itinerary tree: outbound and inbound options, each holding a list of flight
                     * legs.
                     */
                    @Element(name = "OriginDestinationOptions", required = false)
                    private OriginDestinationOpt originDestinationOptions;

                    /**
                     * Reference entries that pair outbound and inbound option id lists with CNT
                     * carrier flags and a per-passenger-type fare breakdown.
                     */
                    @Element(name = "SegmentReference", required = false)
                    private SegmentReferenceEnti segmentReference;

                    @Override
                    public String getBanner() {
                        return banner;
                    }

                    @Override
                    public CardFeeDetailsEntity getCardFeeDetails() {
                        return cardFeeDetails;
                    }

                    /**
                     * Returns the whole-number fare from CheapestFare, or 0 when the element was
                     * missing.
                     */
                    @Override
                    public int getCheapestFare() {
                        return cheapestFare;
                    }

                    @Override
                    public String getCntKey() {
                        return cntKey;
                    }

                    @Override
                    public CurrencyEntity getCurrency() {
                        return currency;
                    }

                    @Override
                    public boolean isCurrencySpecified() {
                        return currencySpecified;
                    }

                    @Override
                    public FlexiDateOptionsEnti getFlexiDateOptions() {
                        return flexiDateOptions;
                    }

                    @Override
                    public boolean isInsuranceApplicability() {
                        return insuranceApplicability;
                    }

                    @Override
                    public LoyaltyFactorDetails getLoyaltyFactorDetails() {
                        return loyaltyFactorDetails;
                    }

                    @Override
                    public OriginDestinationOpt getOriginDestinationOptions() {
                        return originDestinationOptions;
                    }

                    @Override
                    public String getPassportRequired() {
                        return passportRequired;
                    }

                    /**
                     * Unlike the other getters for nested objects here, this one narrows the
                     * result to ISegmentReference, so callers see getTaxCode and
                     * getFpSegmentRefDetailsList but not setRefDetails.
                     */
                    @Override
                    public ISegmentReference getSegmentReference() {
                        return segmentReference;
                    }

                    @Override
                    public Object getServerStamp() {
                        return serverStamp;
                    }

                    /**
                     * Returns the parsed amount or 0.0 when TAAmount was absent; check
                     * istAAmountSpecified separately if the two must be told apart.
                     */
                    @Override
                    public double gettAAmount() {
                        return tAAmount;
                    }

                    @Override
                    public boolean istAAmountSpecified() {
                        return tAAmountSpecified;
                    }

                    @Override
                    public String getVerificationEngines() {
                        return verificationEngines;
                    }

                    @Override
                    public void setBanner(String banner) {
                        this.banner = banner;
                    }

                    public void setCardFeeDetails(CardFeeDetailsEntity cardFeeDetails) {
                        this.cardFeeDetails = cardFeeDetails;
                    }

                    @Override
                    public void setCheapestFare(int cheapestFare) {
                        this.cheapestFare = cheapestFare;
                    }

                    @Override
                    public void setCntKey(String cntKey) {
                        this.cntKey = cntKey;
                    }

                    /**
                     * Replaces only the Currency object; currencySpecified is left as it was, so
                     * set it too if the flag must match.
                     */
                    public void setCurrency(CurrencyEntity currency) {
                        this.currency = currency;
                    }

                    /**
                     * Changes only the flag; the Currency object stays as it was.
                     */
                    @Override
                    public void setCurrencySpecified(boolean currencySpecified) {
                        this.currencySpecified = currencySpecified;
                    }

                    public void setFlexiDateOptions(FlexiDateOptionsEnti flexiDateOptions) {
                        this.flexiDateOptions = flexiDateOptions;
                    }

                    @Override
                    public void setInsuranceApplicability(boolean insuranceApplicability) {
                        this.insuranceApplicability = insuranceApplicability;
                    }

                    public void setLoyaltyFactorDetails(LoyaltyFactorDetails loyaltyFactorDetails) {
                        this.loyaltyFactorDetails = loyaltyFactorDetails;
                    }

                    /**
                     * Replaces the whole itinerary tree, including outbound and inbound options
                     * and every flight leg under them.
                     */
                    public void setOriginDestinationOptions(OriginDestinationOpt originDestinationOptions) {
                        this.originDestinationOptions = originDestinationOptions;
                    }

                    @Override
                    public void setPassportRequired(String passportRequired) {
                        this.passportRequired = passportRequired;
                    }

                    public void setSegmentReference(SegmentReferenceEnti segmentReference) {
                        this.segmentReference = segmentReference;
                    }

                    @Override
                    public void setServerStamp(Object serverStamp) {
                        this.serverStamp = serverStamp;
                    }

                    /**
                     * Does not touch tAAmountSpecified; the amount and its flag stay in step only
                     * if the caller updates both.
                     */
                    @Override
                    public void settAAmount(double tAAmount) {
                        this.tAAmount = tAAmount;
                    }

                    @Override
                    public void settAAmountSpecified(boolean tAAmountSpecified) {
                        this.tAAmountSpecified = tAAmountSpecified;
                    }

                    @Override
                    public void setVerificationEngines(String verificationEngines) {
                        this.verificationEngines = verificationEngines;
                    }

                    /**
                     * Wraps RefDetails, which holds the repeated FPSegmentRefDetails entries,
                     * together with a TaxCode string. getFpSegmentRefDetailsList removes the
                     * RefDetails wrapper so callers get the entry list directly.
                     */
                    @Root(strict = false)
                    public static class SegmentReferenceEnti implements ISegmentReference {
                        /**
                         * Reachable only through getFpSegmentRefDetailsList, which needs this to
                         * be non-null.
                         */
                        @Element(name = "RefDetails", required = false)
                        private RefDetailsEntity refDetails;
                        /**
                         * Plain text read from TaxCode; null when absent.
                         */
                        @Element(name = "TaxCode", required = false)
                        private String taxCode;

                        @Override
                        public String getTaxCode() {
                            return taxCode;
                        }

                        public void setRefDetails(RefDetailsEntity refDetails) {
                            this.refDetails = refDetails;
                        }

                        @Override
                        public void setTaxCode(String taxCode) {
                            this.taxCode = taxCode;
                        }

                        /**
                         * Reaches through the RefDetails wrapper and returns the inner list as it
                         * is. RefDetails must have been present: if it was missing, this field is
                         * null and the call throws NullPointerException. If RefDetails is present
                         * but holds no entries, the inner list may be null, and that null is
                         * returned.
                         */
                        @Override
                        public List<? extends IRefDetails> getFpSegmentRefDetailsList() {
                            return refDetails.getFpSegmentRefDetailsList();
                        }

                        @Root(strict = false)
                        public static class RefDetailsEntity {
                            /**
                             * May be null rather than empty when RefDetails has no
                             * FPSegmentRefDetails children, so callers should check for both.
                             */
                            @ElementList(inline = true, required = false)
                            private List<FPSegmentRefDetailsE> fpSegmentRefDetailsList;

                            /**
                             * Returns the live list itself; callers that add or remove entries
                             * change this object.
                             */
                            public List<FPSegmentRefDetailsE> getFpSegmentRefDetailsList() {
                                return fpSegmentRefDetailsList;
                            }

                            public void setFpSegmentRefDetailsList(List<FPSegmentRefDetailsE> fpSegmentRefDetailsList) {
                                this.fpSegmentRefDetailsList = fpSegmentRefDetailsList;
                            }

                            /**
                             * One reference entry: a list of outbound option ids, a list of
                             * inbound option ids, the CNT block of carrier and fare flags, and a
                             * fare breakdown per passenger type. The id lists come out of two
                             * small wrapper classes in the serialization arrays namespace.
                             */
                            @Root(strict = false, name = "FPSegmentRefDetails")
                            public static class FPSegmentRefDetailsE implements IRefDetails {

                                /**
                                 * Wrapper around the repeated string ids; unwrapped by
                                 * getOutBoundOptionIdList.
                                 */
                                @Element(name = "OutBoundOptionId", required = false)
                                private OutBoundOptionIdEnti outBoundOptionId;
                                /**
                                 * Wrapper around the repeated string ids; unwrapped by
                                 * getInBoundOptionIdList, which needs this to be non-null.
                                 */
                                @Element(name = "InBoundOptionId", required = false)
                                private InBoundOptionIdEntit inBoundOptionId;
                                /**
                                 * Carrier and fare flags for this entry; null when CNT is absent,
                                 * and getCnt returns that null.
                                 */
                                @Element(name = "CNT", required = false)
                                private CNTEntity cnt;
                                /**
                                 * data=true marks this element for CDATA output when Simple writes
                                 * the object back to XML.
                                 */
                                @Element(data = true, name = "PTC_FareBreakdown", required = false)
                                private PTCFareBreakdownEnti pTCFareBreakdown;

                                /**
                                 * Unwraps InBoundOptionId to its list of strings. InBoundOptionId
                                 * must be present, or this throws NullPointerException; when it is
                                 * present but holds no string children, the returned list may be
                                 * null.
                                 */
                                @Override
                                public List<String> getInBoundOptionIdList() {
                                    return inBoundOptionId.getString();
                                }

                                /**
                                 * Same unwrapping as the inbound case: OutBoundOptionId must be
                                 * present, and an empty one may yield a null list.
                                 */
                                @Override
                                public List<String> getOutBoundOptionIdList() {
                                    return outBoundOptionId.getString();
                                }

                                /**
                                 * Returns the concrete breakdown, whose getters give one IFare per
                                 * passenger type or null for each type missing from the XML.
                                 */
                                @Override
                                public PTCFareBreakdownEnti getpTCFareBreakdown() {
                                    return pTCFareBreakdown;
                                }

                                /**
                                 * Narrows to ICNT, so callers see the flags through the interface
                                 * and cannot reach setEngine.
                                 */
                                @Override
                                public ICNT getCnt() {
                                    return cnt;
                                }

                                @Override
                                public FlightSearchResponseJsonEntity.FlightResponseEntity.FpSearchAirLowFaresRSEntity.SegmentReferenceEntity.RefDetailsEntity.SriDetails getSriDetail() {
                                    return null;
                                }


                                public void setCnt(CNTEntity cnt) {
                                    this.cnt = cnt;
                                }

                                public void setInBoundOptionId(InBoundOptionIdEntit inBoundOptionId) {
                                    this.inBoundOptionId = inBoundOptionId;
                                }

                                public void setOutBoundOptionId(OutBoundOptionIdEnti outBoundOptionId) {
                                    this.outBoundOptionId = outBoundOptionId;
                                }

                                public void setpTCFareBreakdown(PTCFareBreakdownEnti pTCFareBreakdown) {
                                    this.pTCFareBreakdown = pTCFareBreakdown;
                                }

                                /**
                                 * One optional child per passenger type; any type absent from the
                                 * XML stays null, so check each getter before use. All seven child
                                 * classes share the IFare shape and differ only in the element
                                 * that supplies their total.
                                 */
                                @Root(strict = false)
                                public static class PTCFareBreakdownEnti implements IPTCFareBreakdown {
                                    /**
                                     * Null when the Adult element is absent, for example in a
                                     * breakdown that lists only other passenger types.
                                     */
                                    @Element(name = "Adult", required = false)
                                    private AdultEntity adult;
                                    @Element(name = "Child", required = false)
                                    private ChildEntity child;
                                    @Element(name = "Kid", required = false)
                                    private KidEntity kid;
                                    @Element(name = "LapInfant", required = false)
                                    private LapInfantEntity lapInfant;
                                    @Element(name = "SeatInfant", required = false)
                                    private SeatInfantEntity seatInfant;
                                    @Element(name = "Seniors", required = false)
                                    private SeniorsEntity seniors;
                                    @Element(name = "Youth", required = false)
                                    private YouthEntity youth;

                                    /**
                                     * Each of the seven type getters can return null
                                     * independently; a breakdown may carry any subset of them.
                                     */
                                    @Override
                                    public AdultEntity getAdult() {
                                        return adult;
                                    }

                                    @Override
                                    public ChildEntity getChild() {
                                        return child;
                                    }

                                    @Override
                                    public LapInfantEntity getLapInfant() {
                                        return lapInfant;
                                    }

                                    @Override
                                    public SeatInfantEntity getSeatInfant() {
                                        return seatInfant;
                                    }

                                    @Override
                                    public SeniorsEntity getSeniors() {
                                        return seniors;
                                    }

                                    @Override
                                    public YouthEntity getYouth() {
                                        return youth;
                                    }

                                    @Override
                                    public KidEntity getKid() {
                                        return kid;
                                    }

                                    public void setAdult(AdultEntity adult) {
                                        this.adult = adult;
                                    }

                                    public void setChild(ChildEntity child) {
                                        this.child = child;
                                    }

                                    public void setKid(KidEntity kid) {
                                        this.kid = kid;
                                    }

                                    public void setLapInfant(LapInfantEntity lapInfant) {
                                        this.lapInfant = lapInfant;
                                    }

                                    public void setSeatInfant(SeatInfantEntity seatInfant) {
                                        this.seatInfant = seatInfant;
                                    }

                                    public void setSeniors(SeniorsEntity seniors) {
                                        this.seniors = seniors;
                                    }

                                    public void setYouth(YouthEntity youth) {
                                        this.youth = youth;
                                    }

                                    /**
                                     * Fare for the Youth passenger type; the total comes from
                                     * TotalYouthFare, while the other six elements use the same
                                     * names as in every sibling fare class.
                                     */
                                    @Root(strict = false)
                                    public static class YouthEntity implements IFare {
                                        /**
                                         * Read through two getters: getTotalYouthFare by name and
                                         * getTotalFare through IFare. Both return this field.
                                         */
                                        @Element(name = "TotalYouthFare", required = false)
                                        private double totalYouthFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        /**
                                         * A float, while every other amount in this class is a
                                         * double, so parsing and arithmetic on it follow float
                                         * precision.
                                         */
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        /**
                                         * Parsed separately from InsAmt; a missing InsAmt still
                                         * reads 0.0 whatever this flag holds.
                                         */
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;

                                        /**
                                         * Same value as getTotalFare; both read totalYouthFare.
                                         */
                                        public double getTotalYouthFare() {
                                            return totalYouthFare;
                                        }

                                        public void setTotalYouthFare(double totalYouthFare) {
                                            this.totalYouthFare = totalYouthFare;
                                        }

                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * Returns the sent total as stored and never adds the
                                         * parts: with BaseFare 200.0 and TaxesandFees 35.5 the
                                         * result is whatever TotalYouthFare said, or 0.0 if that
                                         * element was missing.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalYouthFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * IFare passes an int, which is widened into the double
                                         * field: setDiscount(12) stores 12.0. A fractional
                                         * discount can only come in through parsing.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        /**
                                         * Widened like setDiscount: setFees(5) stores 5.0, and the
                                         * fractional part of a parsed Fees value is lost only if
                                         * the caller writes it back through this int setter.
                                         */
                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Writes totalYouthFare, so after setTotalFare(250.0) both
                                         * getTotalFare and getTotalYouthFare return 250.0.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalYouthFare = totalFare;
                                        }
                                    }

                                    /**
                                     * Fare for the Seniors element; its total element is
                                     * TotalSeniorFare, and the rest of the mapping matches the
                                     * other fare classes.
                                     */
                                    @Root(strict = false)
                                    public static class SeniorsEntity implements IFare {
                                        /**
                                         * Shared by getTotalSeniorFare and getTotalFare, which
                                         * return the same value.
                                         */
                                        @Element(name = "TotalSeniorFare", required = false)
                                        private double totalSeniorFare;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        /**
                                         * Float, not double, like InsAmt in every sibling class.
                                         */
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;


                                        public double getTotalSeniorFare() {
                                            return totalSeniorFare;
                                        }

                                        public void setTotalSeniorFare(double totalSeniorFare) {
                                            this.totalSeniorFare = totalSeniorFare;
                                        }


                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * Returns totalSeniorFare unchanged; the breakdown fields
                                         * beside it are never summed here.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalSeniorFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * Widens the int argument: setDiscount(20) stores 20.0 in
                                         * the double field.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        /**
                                         * setFees(3) stores 3.0; the int parameter comes from the
                                         * IFare signature.
                                         */
                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Writes the same field getTotalSeniorFare reads, so the
                                         * two names stay aligned after any update.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalSeniorFare = totalFare;
                                        }
                                    }

                                    /**
                                     * Fare for the SeatInfant element, totalled from
                                     * TotalSeatInfantFare.
                                     */
                                    @Root(strict = false)
                                    public static class SeatInfantEntity implements IFare {

                                        /**
                                         * Missing TotalSeatInfantFare leaves 0.0, the same reading
                                         * as a sent zero.
                                         */
                                        @Element(name = "TotalSeatInfantFare", required = false)
                                        private double totalSeatInfantFare;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;


                                        public double getTotalSeatInfantFare() {
                                            return totalSeatInfantFare;
                                        }

                                        public void setTotalSeatInfantFare(double totalSeatInfantFare) {
                                            this.totalSeatInfantFare = totalSeatInfantFare;
                                        }

                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * Returns the parsed TotalSeatInfantFare or the last value
                                         * given to setTotalFare or setTotalSeatInfantFare, since
                                         * all three share one field.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalSeatInfantFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * setDiscount(8) stores 8.0 after int-to-double widening.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Shares totalSeatInfantFare with setTotalSeatInfantFare;
                                         * the later of the two calls wins.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalSeatInfantFare = totalFare;
                                        }

                                    }

                                    /**
                                     * Fare for the LapInfant element, totalled from
                                     * TotalLapInfantFare.
                                     */
                                    @Root(strict = false)
                                    public static class LapInfantEntity implements IFare {
                                        /**
                                         * Backs both getTotalLapInfantFare and getTotalFare.
                                         */
                                        @Element(name = "TotalLapInfantFare", required = false)
                                        private double totalLapInfantFare;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;


                                        public double getTotalLapInfantFare() {
                                            return totalLapInfantFare;
                                        }

                                        public void setTotalLapInfantFare(double totalLapInfantFare) {
                                            this.totalLapInfantFare = totalLapInfantFare;
                                        }

                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        /**
                                         * Returns only the parsed flag; it says nothing about
                                         * whether InsAmt itself was present.
                                         */
                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * Returns the stored total; a LapInfant element without
                                         * TotalLapInfantFare yields 0.0 here even when BaseFare is
                                         * non-zero.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalLapInfantFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * The int is widened to double, so setDiscount(0) stores
                                         * 0.0.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Writes totalLapInfantFare, the field shared with
                                         * getTotalLapInfantFare.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalLapInfantFare = totalFare;
                                        }
                                    }

                                    /**
                                     * Fare for the Kid element, totalled from TotalKidFare; it is
                                     * a separate element from Child and is mapped to its own field
                                     * in the breakdown.
                                     */
                                    @Root(strict = false)
                                    public static class KidEntity implements IFare {
                                        /**
                                         * Read by getTotalKidFare and by getTotalFare alike.
                                         */
                                        @Element(name = "TotalKidFare", required = false)
                                        private double totalKidFare;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;


                                        public double getTotalKidFare() {
                                            return totalKidFare;
                                        }

                                        public void setTotalKidFare(double totalKidFare) {
                                            this.totalKidFare = totalKidFare;
                                        }

                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * Returns totalKidFare as parsed or as last set; no
                                         * calculation happens here.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalKidFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * Widening store: setDiscount(15) leaves 15.0 in discount.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Updates the same field as setTotalKidFare.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalKidFare = totalFare;
                                        }
                                    }

                                    /**
                                     * Fare for the Child element, totalled from TotalChildFare.
                                     */
                                    @Root(strict = false)
                                    public static class ChildEntity implements IFare {
                                        /**
                                         * Backs both getTotalChildFare and getTotalFare.
                                         */
                                        @Element(name = "TotalChildFare", required = false)
                                        private double totalChildFare;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;


                                        public double getTotalChildFare() {
                                            return totalChildFare;
                                        }

                                        public void setTotalChildFare(double totalChildFare) {
                                            this.totalChildFare = totalChildFare;
                                        }

                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * The value comes from TotalChildFare only; BaseFare,
                                         * TaxesandFees and Fees are kept beside it without being
                                         * combined.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalChildFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * int argument widened to double: setDiscount(10) stores
                                         * 10.0.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Writes totalChildFare, so getTotalChildFare sees the new
                                         * value as well.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalChildFare = totalFare;
                                        }
                                    }

                                    /**
                                     * Fare for the Adult element, totalled from TotalAdultFare; it
                                     * follows the same pattern as the six sibling classes.
                                     */
                                    @Root(strict = false)
                                    public static class AdultEntity implements IFare {
                                        /**
                                         * Shared by getTotalAdultFare and getTotalFare.
                                         */
                                        @Element(name = "TotalAdultFare", required = false)
                                        private double totalAdultFare;
                                        @Element(name = "BaseFare", required = false)
                                        private double baseFare;
                                        @Element(name = "Discount", required = false)
                                        private double discount;
                                        @Element(name = "TaxesandFees", required = false)
                                        private double taxesandFees;
                                        @Element(name = "Fees", required = false)
                                        private double fees;
                                        @Element(name = "InsAmt", required = false)
                                        private float insAmt;
                                        @Element(name = "InsAmtSpecified", required = false)
                                        private boolean insAmtSpecified;


                                        public double getTotalAdultFare() {
                                            return totalAdultFare;
                                        }

                                        public void setTotalAdultFare(double totalAdultFare) {
                                            this.totalAdultFare = totalAdultFare;
                                        }

                                        @Override
                                        public double getBaseFare() {
                                            return baseFare;
                                        }

                                        @Override
                                        public double getDiscount() {
                                            return discount;
                                        }

                                        @Override
                                        public double getFees() {
                                            return fees;
                                        }

                                        @Override
                                        public float getInsAmt() {
                                            return insAmt;
                                        }

                                        @Override
                                        public boolean isInsAmtSpecified() {
                                            return insAmtSpecified;
                                        }

                                        @Override
                                        public double getTaxesandFees() {
                                            return taxesandFees;
                                        }

                                        /**
                                         * A breakdown with BaseFare 200.0, TaxesandFees 35.5 and
                                         * TotalAdultFare 235.5 yields 235.5 here; the sent total
                                         * is returned as it is, and the parts are never added up
                                         * in this class.
                                         */
                                        @Override
                                        public double getTotalFare() {
                                            return totalAdultFare;
                                        }

                                        @Override
                                        public void setBaseFare(double baseFare) {
                                            this.baseFare = baseFare;
                                        }

                                        /**
                                         * setDiscount(25) stores 25.0 in the double field through
                                         * widening.
                                         */
                                        @Override
                                        public void setDiscount(int discount) {
                                            this.discount = discount;
                                        }


                                        /**
                                         * setFees(4) stores 4.0; a parsed value such as 4.75
                                         * survives only until this setter overwrites it.
                                         */
                                        @Override
                                        public void setFees(int fees) {
                                            this.fees = fees;
                                        }

                                        @Override
                                        public void setInsAmt(float insAmt) {
                                            this.insAmt = insAmt;
                                        }

                                        @Override
                                        public void setInsAmtSpecified(boolean insAmtSpecified) {
                                            this.insAmtSpecified = insAmtSpecified;
                                        }

                                        @Override
                                        public void setTaxesandFees(double taxesandFees) {
                                            this.taxesandFees = taxesandFees;
                                        }

                                        /**
                                         * Writes totalAdultFare, keeping getTotalAdultFare and
                                         * getTotalFare equal.
                                         */
                                        @Override
                                        public void setTotalFare(double totalFare) {
                                            this.totalAdultFare = totalFare;
                                        }
                                    }
                                }

                                /**
                                 * Wrapper for a string array in the serialization arrays
                                 * namespace, bound to prefix b; getString returns the repeated
                                 * string children as a List.
                                 */
                                @Namespace(
                                        reference = "http://schemas.microsoft.com/2003/10/Serialization/Arrays",
                                        prefix = "xmlns:b"
                                )
                                @Root(strict = false)
                                public static class OutBoundOptionIdEnti {

                                    /**
                                     * Inline list of text entries; an OutBoundOptionId element
                                     * with no children may leave this null rather than empty.
                                     */
                                    @ElementList(inline = true, name = "string", required = false)
                                    private List<String> string;

                                    /**
                                     * Returns the live list, so changes made by callers show in
                                     * this entry.
                                     */
                                    public List<String> getString() {
                                        return string;
                                    }

                                    public void setString(List<String> string) {
                                        this.string = string;
                                    }
                                }

                                /**
                                 * Inbound twin of OutBoundOptionIdEnti with the same namespace and
                                 * list mapping.
                                 */
                                @Namespace(
                                        reference = "http://schemas.microsoft.com/2003/10/Serialization/Arrays",
                                        prefix = "xmlns:b"
                                )
                                @Root(strict = false)
                                public static class InBoundOptionIdEntit {

                                    /**
                                     * May be null when InBoundOptionId is present but empty, and
                                     * getInBoundOptionIdList passes that null on.
                                     */
                                    @ElementList(inline = true, name = "string", required = false)
                                    private List<String> string;

                                    public List<String> getString() {
                                        return string;
                                    }

                                    public void setString(List<String> string) {
                                        this.string = string;
                                    }
                                }

                                /**
                                 * Carrier and fare flags for one reference entry. Booleans default
                                 * to false and ints to 0 when their elements are missing, while
                                 * ExclusiveAmountPerPax is a boxed Float, so its absence stays
                                 * visible as null.
                                 */
                                @Root(strict = false)
                                public static class CNTEntity implements ICNT {
                                    @Element(name = "ETicket", required = false)
                                    private boolean eTicket;
                                    /**
                                     * Plain text; null when FareBasis is absent.
                                     */
                                    @Element(name = "FareBasis", required = false)
                                    private String fareBasis;
                                    @Element(name = "IsFusionFare", required = false)
                                    private boolean isFusionFare;
                                    /**
                                     * Presence marker only: EngineEntity maps no children, so this
                                     * is either an empty object or null.
                                     */
                                    @Element(name = "Engine", required = false)
                                    private EngineEntity engine;
                                    /**
                                     * int; a missing ID reads 0, which cannot be told apart from a
                                     * sent 0.
                                     */
                                    @Element(name = "ID", required = false)
                                    private int iD;
                                    @Element(name = "AllowBrandedFare", required = false)
                                    private boolean allowBrandedFare;
                                    @Element(name = "ValidatingCarrier", required = false)
                                    private String validatingCarrier;
                                    /**
                                     * A missing SeatsLeft reads 0, the same as a sent zero, so a
                                     * count of 0 alone does not prove the element was present.
                                     */
                                    @Element(name = "SeatsLeft", required = false)
                                    private int seatsLeft;
                                    @Element(name = "IsGw", required = false)
                                    private boolean isGw;
                                    @Element(name = "IsLmf", required = false)
                                    private boolean isLmf;
                                    /**
                                     * Numeric code kept as a plain int; this class never
                                     * interprets it.
                                     */
                                    @Element(name = "Source", required = false)
                                    private int source;
                                    @Element(name = "IsBorderCity", required = false)
                                    private boolean isBorderCity;
                                    @Element(name = "IsCheapest", required = false)
                                    private boolean isCheapest;
                                    @Element(name = "IsFlexi", required = false)
                                    private boolean isFlexi;
                                    @Element(name = "IsHiddenDeal", required = false)
                                    private boolean isHiddenDeal;

                                    /**
                                     * Bound to IsUpgradeEnabled but read and written through
                                     * isUpdateEnabled and setUpdateEnabled.
                                     */
                                    @Element(name = "IsUpgradeEnabled", required = false)
                                    private boolean isUpgradeEnabled;
                                    @Element(name = "IsAppOnlyFare", required = false)
                                    private boolean isAppOnlyFare;
                                    /**
                                     * Boxed Float, unlike every other number in this class, so
                                     * null marks an absent element.
                                     */
                                    @Element(name = "ExclusiveAmountPerPax", required = false)
                                    private Float exclusiveAmountPerPax;

                                    @Override
                                    public boolean isAppOnlyFare() {
                                        return isAppOnlyFare;
                                    }

                                    /**
                                     * Returns the boxed value; unboxing it into a float without a
                                     * null check throws NullPointerException when the element was
                                     * absent.
                                     */
                                    @Override
                                    public Float exclusiveAmountPerPax() {
                                        return exclusiveAmountPerPax;
                                    }

                                    @Override
                                    public boolean isAllowBrandedFare() {
                                        return allowBrandedFare;
                                    }

                                    /**
                                     * The lowercase e follows the field name eTicket; the value
                                     * comes from the ETicket element.
                                     */
                                    @Override
                                    public boolean iseTicket() {
                                        return eTicket;
                                    }

                                    @Override
                                    public EngineEntity getEngine() {
                                        return engine;
                                    }

                                    @Override
                                    public String getFareBasis() {
                                        return fareBasis;
                                    }

                                    /**
                                     * Returns 0 when ID was missing, as the primitive field has no
                                     * null state.
                                     */
                                    @Override
                                    public int getID() {
                                        return iD;
                                    }

                                    @Override
                                    public boolean isBorderCity() {
                                        return isBorderCity;
                                    }

                                    @Override
                                    public boolean isCheapest() {
                                        return isCheapest;
                                    }

                                    @Override
                                    public boolean isFlexi() {
                                        return isFlexi;
                                    }

                                    @Override
                                    public boolean isFusionFare() {
                                        return isFusionFare;
                                    }

                                    @Override
                                    public boolean isGw() {
                                        return isGw;
                                    }

                                    @Override
                                    public boolean isHiddenDeal() {
                                        return isHiddenDeal;
                                    }

                                    @Override
                                    public boolean isLmf() {
                                        return isLmf;
                                    }

                                    /**
                                     * Returns 0 both when SeatsLeft was sent as 0 and when it was
                                     * absent.
                                     */
                                    @Override
                                    public int getSeatsLeft() {
                                        return seatsLeft;
                                    }

                                    @Override
                                    public String getValidatingCarrier() {
                                        return validatingCarrier;
                                    }

                                    @Override
                                    public int getSource() {
                                        return source;
                                    }

                                    @Override
                                    public void setAllowBrandedFare(boolean allowBrandedFare) {
                                        this.allowBrandedFare = allowBrandedFare;
                                    }

                                    @Override
                                    public void seteTicket(boolean eTicket) {
                                        this.eTicket = eTicket;
                                    }

                                    public void setEngine(EngineEntity engine) {
                                        this.engine = engine;
                                    }

                                    @Override
                                    public void setFareBasis(String fareBasis) {
                                        this.fareBasis = fareBasis;
                                    }

                                    /**
                                     * Lowercase i in the name mirrors the field iD; the value
                                     * still comes from and goes to the ID element.
                                     */
                                    @Override
                                    public void setiD(int iD) {
                                        this.iD = iD;
                                    }

                                    @Override
                                    public void setBorderCity(boolean borderCity) {
                                        isBorderCity = borderCity;
                                    }

                                    @Override
                                    public void setCheapest(boolean cheapest) {
                                        isCheapest = cheapest;
                                    }

                                    @Override
                                    public void setFlexi(boolean flexi) {
                                        isFlexi = flexi;
                                    }

                                    @Override
                                    public void setFusionFare(boolean fusionFare) {
                                        isFusionFare = fusionFare;
                                    }

                                    @Override
                                    public void setGw(boolean gw) {
                                        isGw = gw;
                                    }

                                    @Override
                                    public void setHiddenDeal(boolean hiddenDeal) {
                                        isHiddenDeal = hiddenDeal;
                                    }

                                    @Override
                                    public void setLmf(boolean lmf) {
                                        isLmf = lmf;
                                    }

                                    @Override
                                    public void setSeatsLeft(int seatsLeft) {
                                        this.seatsLeft = seatsLeft;
                                    }

                                    @Override
                                    public void setSource(int source) {
                                        this.source = source;
                                    }

                                    @Override
                                    public void setValidatingCarrier(String validatingCarrier) {
                                        this.validatingCarrier = validatingCarrier;
                                    }


                                    /**
                                     * Reads the field bound to IsUpgradeEnabled; the accessor
                                     * keeps the interface's Update wording while the XML says
                                     * Upgrade.
                                     */
                                    @Override
                                    public boolean isUpdateEnabled() {
                                        return isUpgradeEnabled;
                                    }

                                    /**
                                     * Writes the IsUpgradeEnabled field, the same one
                                     * isUpdateEnabled reads.
                                     */
                                    @Override
                                    public void setUpdateEnabled(boolean updateEnabled) {
                                        isUpgradeEnabled = updateEnabled;
                                    }

                                    @Override
                                    public boolean isSri() {
                                        return false;
                                    }

                                    /**
                                     * Empty and non-strict: the Engine element is accepted and its
                                     * content skipped, so getEngine only tells whether the element
                                     * appeared (non-null) or not (null).
                                     */
                                    @Root(strict = false)
                                    public static class EngineEntity implements IEngine {
                                    }
                                }
                            }


                        }


                    }

                    /**
                     * Itinerary root with two wrapper levels per direction: OutBoundOptions, then
                     * OutBoundOption, then repeated FPOutBoundOption entries, and the same for
                     * inbound. Both getters skip the outer wrapper and return the middle level as
                     * an interface, whose list getter then yields the entries.
                     */
                    @Root(strict = false)
                    static class OriginDestinationOpt implements IOriginDestinationOptions {
                        /**
                         * Outer outbound wrapper; getOutBoundOptions needs this to be non-null.
                         */
                        @Element(name = "OutBoundOptions", required = false)
                        private OutBoundOptionsEntit outBoundOptions;
                        /**
                         * Outer inbound wrapper; null when the XML has no InBoundOptions element,
                         * and getInBoundOptions needs it to be non-null.
                         */
                        @Element(name = "InBoundOptions", required = false)
                        private InBoundOptionsEntity inBoundOptions;

                        public void setInBoundOptions(InBoundOptionsEntity inBoundOptions) {
                            this.inBoundOptions = inBoundOptions;
                        }

                        public void setOutBoundOptions(OutBoundOptionsEntit outBoundOptions) {
                            this.outBoundOptions = outBoundOptions;
                        }

                        /**
                         * Dereferences inBoundOptions without a check: with no InBoundOptions
                         * element this throws NullPointerException, while InBoundOptions present
                         * without an InBoundOption child returns null.
                         */
                        @Override
                        public IInBoundOptions getInBoundOptions() {
                            return inBoundOptions.getInBoundOption();
                        }

                        /**
                         * Same rule as the inbound getter: OutBoundOptions must be present, and a
                         * missing OutBoundOption child gives null.
                         */
                        @Override
                        public IOutBoundOptions getOutBoundOptions() {
                            return outBoundOptions.getOutBoundOption();
                        }

                        /**
                         * Outer outbound wrapper holding a single OutBoundOption element.
                         */
                        @Root(strict = false)
                        static class OutBoundOptionsEntit {
                            @Element(name = "OutBoundOption", required = false)
                            private OutBoundOptionEntity outBoundOption;

                            public OutBoundOptionEntity getOutBoundOption() {
                                return outBoundOption;
                            }

                            public void setOutBoundOption(OutBoundOptionEntity outBoundOption) {
                                this.outBoundOption = outBoundOption;
                            }

                            @Root(strict = false)
                            static class OutBoundOptionEntity implements IOutBoundOptions {
                                /**
                                 * May be null when OutBoundOption has no entries; both getters
                                 * below return that null unchanged.
                                 */
                                @ElementList(inline = true, required = false)
                                private List<FPOutBoundOptionEnti> listOutBoundOption;

                                /**
                                 * Returns the entry list typed through IBoundsOption; each entry
                                 * then yields its flight legs through getListFlightSegment.
                                 */
                                @Override
                                public List<? extends IBoundsOption> getListOutBoundOption() {
                                    return listOutBoundOption;
                                }

                                /**
                                 * Returns the outbound list, the same one getListOutBoundOption
                                 * returns, but typed with its concrete element class.
                                 */
                                public List<FPOutBoundOptionEnti> getListInBoundOption() {
                                    return listOutBoundOption;
                                }

                                public void setListOutBoundOption(List<FPOutBoundOptionEnti> listOutBoundOption) {
                                    this.listOutBoundOption = listOutBoundOption;
                                }

                                /**
                                 * One outbound option: a Segmentid string and the FlightSegment
                                 * wrapper holding its legs in order of the XML.
                                 */
                                @Root(name = "FPOutBoundOption", strict = false)
                                static class FPOutBoundOptionEnti implements IBoundsOption {

                                    /**
                                     * Simple binds this by the annotation name FlightSegment, so
                                     * the shortened Java field name has no effect on parsing.
                                     */
                                    @Element(name = "FlightSegment", required = false)
                                    private FlightSegmentEntity flightSegmen;
                                    /**
                                     * Segmentid is read as text; getSegmentId returns it, and the
                                     * lowercase d in the element name is matched exactly.
                                     */
                                    @Element(name = "Segmentid", required = false)
                                    private String segmentid;

                                    @Override
                                    public String getSegmentId() {
                                        return segmentid;
                                    }

                                    /**
                                     * Unwraps FlightSegment to its list of FPFlightSegment
                                     * entries. FlightSegment must be present, or this throws
                                     * NullPointerException; when it is empty the list may be null.
                                     */
                                    @Override
                                    public List<? extends IFlightSegment> getListFlightSegment() {
                                        return flightSegmen.getListInBoundOption();
                                    }

                                    /**
                                     * Returns the wrapper itself rather than its list, for callers
                                     * that need to replace or inspect the wrapper.
                                     */
                                    public FlightSegmentEntity getFlightSegment() {
                                        return flightSegmen;
                                    }

                                    @Override
                                    public void setSegmentid(String segmentid) {
                                        this.segmentid = segmentid;
                                    }

                                    public void setFlightSegmen(FlightSegmentEntity flightSegmen) {
                                        this.flightSegmen = flightSegmen;
                                    }
                                }
                            }
                        }

                        /**
                         * Shared by both directions: FPOutBoundOptionEnti and FPInBoundOptionEnti
                         * each hold one, so a change to this class alters outbound and inbound
                         * parsing alike. Its list field is named listInBoundOption but carries the
                         * legs of whichever option owns it.
                         */
                        @Root(strict = false)
                        static class FlightSegmentEntity {
                            /**
                             * Inline list of FPFlightSegment entries, in document order; may be
                             * null when FlightSegment is empty.
                             */
                            @ElementList(inline = true, required = false)
                            private List<FPFlightSegmentEntit> listInBoundOption;

                            public List<FPFlightSegmentEntit> getListInBoundOption() {
                                return listInBoundOption;
                            }

                            public void setListInBoundOption(List<FPFlightSegmentEntit> listInBoundOption) {
                                this.listInBoundOption = listInBoundOption;
                            }

                            /**
                             * One flight leg. Times and duration are stored as raw strings and
                             * never parsed here, so their format is left to callers; the flight
                             * number is stored as text and turned into an int only when read.
                             */
                            @Root(name = "FPFlightSegment", strict = false)
                            static class FPFlightSegmentEntit implements IFlightSegment {
                                @Element(name = "ArrivalAirport", required = false)
                                private ArrivalAirportEntity arrivalAirport;

                                /**
                                 * Raw text as sent; no date parsing or time-zone handling takes
                                 * place in this class.
                                 */
                                @Element(name = "ArrivalDateTime", required = false)
                                private String arrivalDateTime;

                                @Element(name = "DepartureAirport", required = false)
                                private DepartureAirportEnti departureAirport;

                                @Element(name = "DepartureDateTime", required = false)
                                private String departureDateTime;

                                @Element(name = "Equipment", required = false)
                                private EquipmentEntity equipment;

                                /**
                                 * Plain text code, stored as it arrives.
                                 */
                                @Element(name = "FDType", required = false)
                                private String fDType;

                                @Element(name = "Flight", required = false)
                                private FlightEntity flight;

                                @Element(name = "FlightCabin", required = false)
                                private FlightCabinEntity flightCabin;

                                @Element(name = "FlightClass", required = false)
                                private FlightClassEntity flightClass;

                                /**
                                 * Kept as a string; callers convert it to a duration themselves.
                                 */
                                @Element(name = "FlightDuration", required = false)
                                private String flightDuration;

                                /**
                                 * Stored as text so the raw value survives parsing even when it
                                 * has spaces; the conversion to int happens in getFlightNumber.
                                 */
                                @Element(name = "FlightNumber", required = false)
                                private String flightNumber;

                                @Element(name = "MarketingAirline", required = false)
                                private MarketingAirlineEnti marketingAirline;

                                /**
                                 * int; a missing OpaqueType reads 0.
                                 */
                                @Element(name = "OpaqueType", required = false)
                                private int opaqueType;

                                @Element(name = "OperatedByAirline", required = false)
                                private OperatedByAirlineEnt operatedByAirline;

                                /**
                                 * int; a missing RPH reads 0.
                                 */
                                @Element(name = "RPH", required = false)
                                private int rPH;

                                /**
                                 * false both when ShowBaggageAlert is false and when it is absent.
                                 */
                                @Element(name = "ShowBaggageAlert", required = false)
                                private boolean showBaggageAlert;

                                @Element(name = "StopAirports", required = false)
                                private StopAirportsEntity stopAirports;

                                /**
                                 * Parsed independently of StopAirports; nothing here checks that
                                 * the count matches the number of StopAirport entries.
                                 */
                                @Element(name = "StopQuantity", required = false)
                                private int stopQuantity;

                                @Override
                                public ArrivalAirportEntity getArrivalAirport() {
                                    return arrivalAirport;
                                }

                                @Override
                                public String getArrivalDateTime() {
                                    return arrivalDateTime;
                                }

                                @Override
                                public DepartureAirportEnti getDepartureAirport() {
                                    return departureAirport;
                                }

                                @Override
                                public String getDepartureDateTime() {
                                    return departureDateTime;
                                }

                                @Override
                                public EquipmentEntity getEquipment() {
                                    return equipment;
                                }

                                @Override
                                public String getfDType() {
                                    return fDType;
                                }

                                @Override
                                public FlightEntity getFlight() {
                                    return flight;
                                }

                                @Override
                                public FlightCabinEntity getFlightCabin() {
                                    return flightCabin;
                                }

                                @Override
                                public FlightClassEntity getFlightClass() {
                                    return flightClass;
                                }

                                @Override
                                public String getFlightDuration() {
                                    return flightDuration;
                                }

                                /**
                                 * Trims before parsing, so " 123 " yields 123 and "0123" yields
                                 * 123. When FlightNumber was absent the field is null and this
                                 * throws NullPointerException, and text with letters or a decimal
                                 * point throws NumberFormatException, so readers of partial data
                                 * must be ready for both.
                                 */
                                @Override
                                public int getFlightNumber() {
                                    return Integer.parseInt(flightNumber.trim());
                                }

                                /**
                                 * Null when MarketingAirline is absent; otherwise the wrapper
                                 * holds only the Code string.
                                 */
                                @Override
                                public MarketingAirlineEnti getMarketingAirline() {
                                    return marketingAirline;
                                }

                                @Override
                                public int getOpaqueType() {
                                    return opaqueType;
                                }

                                @Override
                                public OperatedByAirlineEnt getOperatedByAirline() {
                                    return operatedByAirline;
                                }

                                @Override
                                public int getrPH() {
                                    return rPH;
                                }

                                @Override
                                public boolean isShowBaggageAlert() {
                                    return showBaggageAlert;
                                }

                                /**
                                 * Returns 0 for a missing StopQuantity as well as for a sent 0.
                                 */
                                @Override
                                public int getStopQuantity() {
                                    return stopQuantity;
                                }

                                // Only the first stop airport entry is exposed.
                                @Override
                                public IStopAirports getStopAirports() {
                                    // The null and empty checks guard both the StopAirports
                                    // element and its inner list. An absent StopAirports gives
                                    // null, as does a present but empty one, and so does one
                                    // whose list Simple left unset.
                                    return stopAirports != null && stopAirports.getAirportList() != null && !stopAirports.getAirportList().isEmpty() ? stopAirports.getAirportList().get(0) : null;
                                }

                                public void setArrivalAirport(ArrivalAirportEntity arrivalAirport) {
                                    this.arrivalAirport = arrivalAirport;
                                }

                                @Override
                                public void setArrivalDateTime(String arrivalDateTime) {
                                    this.arrivalDateTime = arrivalDateTime;
                                }

                                public void setDepartureAirport(DepartureAirportEnti departureAirport) {
                                    this.departureAirport = departureAirport;
                                }

                                @Override
                                public void setDepartureDateTime(String departureDateTime) {
                                    this.departureDateTime = departureDateTime;
                                }

                                public void setEquipment(EquipmentEntity equipment) {
                                    this.equipment = equipment;
                                }

                                @Override
                                public void setfDType(String fDType) {
                                    this.fDType = fDType;
                                }

                                @Override
                                public void setFlightDuration(String flightDuration) {
                                    this.flightDuration = flightDuration;
                                }

                                public void setFlight(FlightEntity flight) {
                                    this.flight = flight;
                                }

                                public void setFlightCabin(FlightCabinEntity flightCabin) {
                                    this.flightCabin = flightCabin;
                                }

                                public void setFlightClass(FlightClassEntity flightClass) {
                                    this.flightClass = flightClass;
                                }

                                /**
                                 * Stores the decimal text of the int: setFlightNumber(7) stores
                                 * "7", which getFlightNumber reads back as 7. Leading zeros from
                                 * parsed text such as "007" are not restored.
                                 */
                                @Override
                                public void setFlightNumber(int flightNumber) {
                                    this.flightNumber = String.valueOf(flightNumber);
                                }

                                public void setMarketingAirline(MarketingAirlineEnti marketingAirline) {
                                    this.marketingAirline = marketingAirline;
                                }

                                @Override
                                public void setOpaqueType(int opaqueType) {
                                    this.opaqueType = opaqueType;
                                }

                                public void setOperatedByAirline(OperatedByAirlineEnt operatedByAirline) {
                                    this.operatedByAirline = operatedByAirline;
                                }

                                @Override
                                public void setrPH(int rPH) {
                                    this.rPH = rPH;
                                }

                                @Override
                                public void setShowBaggageAlert(boolean showBaggageAlert) {
                                    this.showBaggageAlert = showBaggageAlert;
                                }

                                public void setStopAirports(StopAirportsEntity stopAirports) {
                                    this.stopAirports = stopAirports;
                                }

                                @Override
                                public void setStopQuantity(int stopQuantity) {
                                    this.stopQuantity = stopQuantity;
                                }

                                @Override
                                public String getCurrentBrandName() {
                                    return null;
                                }

                                @Override
                                public String getUpgradedBrandName() {
                                    return null;
                                }

                                @Override
                                public boolean isUpgradable() {
                                    return false;
                                }

                                @Override
                                public void setCurrentBrandName(String currentBrandName) {

                                }

                                @Override
                                public void setIsUpgradable(boolean upgradable) {

                                }

                                @Override
                                public void setUpgradedBrandName(String upgradedBrandName) {

                                }

                                /**
                                 * Holds the inline StopAirport list. The accessor names
                                 * getAirportList and setStopAirport differ from the field name,
                                 * which only matters to callers, since Simple binds the annotated
                                 * field.
                                 */
                                @Root(strict = false)
                                static class StopAirportsEntity {
                                    /**
                                     * May be null when StopAirports has no children;
                                     * getStopAirports in the enclosing class tests for both null
                                     * and empty before reading element 0.
                                     */
                                    @ElementList(inline = true, required = false)
                                    private List<StopAirportEntity> stopAirportList;

                                    public List<StopAirportEntity> getAirportList() {
                                        return stopAirportList;
                                    }

                                    public void setStopAirport(List<StopAirportEntity> stopAirportList) {
                                        this.stopAirportList = stopAirportList;
                                    }

                                    /**
                                     * One stop; it holds an inline list of StopDetail entries, and
                                     * getStopAirport returns that list in spite of its singular
                                     * name.
                                     */
                                    @Root(name = "StopAirport", strict = false)
                                    static class StopAirportEntity implements IStopAirports {

                                        @ElementList(inline = true, required = false)
                                        private List<StopDetailsEntity> stopDetails;

                                        public void setStopDetailsList(List<StopDetailsEntity> stopDetails) {
                                            this.stopDetails = stopDetails;
                                        }

                                        /**
                                         * Returns the live detail list or null; callers iterating
                                         * it need a null check.
                                         */
                                        @Override
                                        public List<? extends IStopDetails> getStopAirport() {
                                            return stopDetails;
                                        }

                                        /**
                                         * Location code plus arrival and departure times at the
                                         * stop, all kept as raw strings.
                                         */
                                        @Root(name = "StopDetail", strict = false)
                                        public static class StopDetailsEntity implements IStopDetails {

                                            @Element(name = "ArrivalDateTime", required = false)
                                            private String arrivalDateTime;
                                            @Element(name = "LocationCode", required = false)
                                            private String locationCode;

                                            @Element(name = "DepartureDateTime", required = false)
                                            private String departureDateTime;


                                            @Override
                                            public String getLocationCode() {
                                                return locationCode;
                                            }

                                            @Override
                                            public void setLocationCode(String locationCode) {
                                                this.locationCode = locationCode;
                                            }

                                            @Override
                                            public String getArrivalDateTime() {
                                                return arrivalDateTime;
                                            }

                                            @Override
                                            public void setArrivalDateTime(String arrivalDateTime) {
                                                this.arrivalDateTime = arrivalDateTime;
                                            }

                                            @Override
                                            public String getDepartureDateTime() {
                                                return departureDateTime;
                                            }

                                            @Override
                                            public void setDepartureDateTime(String departureDateTime) {
                                                this.departureDateTime = departureDateTime;
                                            }
                                        }
                                    }
                                }

                                /**
                                 * Reads only LocationCode from ArrivalAirport; any other child is
                                 * skipped because the class is non-strict.
                                 */
                                @Root(strict = false)
                                public static class ArrivalAirportEntity implements IAirport {
                                    @Element(name = "LocationCode", required = false)
                                    private String locationCode;

                                    @Override
                                    public String getLocationCode() {
                                        return locationCode;
                                    }

                                    @Override
                                    public void setLocationCode(String locationCode) {
                                        this.locationCode = locationCode;
                                    }
                                }

                                /**
                                 * Same shape as ArrivalAirportEntity, bound to DepartureAirport
                                 * and reading only its LocationCode.
                                 */
                                @Root(strict = false)
                                static class DepartureAirportEnti implements IAirport {
                                    @Element(name = "LocationCode", required = false)
                                    private String locationCode;

                                    @Override
                                    public String getLocationCode() {
                                        return locationCode;
                                    }

                                    @Override
                                    public void setLocationCode(String locationCode) {
                                        this.locationCode = locationCode;
                                    }
                                }

                                /**
                                 * Single text value from AirEquipType; null when absent.
                                 */
                                @Root(strict = false)
                                static class EquipmentEntity implements IEquipment {
                                    @Element(name = "AirEquipType", required = false)
                                    private String airEquipType;

                                    @Override
                                    public String getAirEquipType() {
                                        return airEquipType;
                                    }

                                    @Override
                                    public void setAirEquipType(String airEquipType) {
                                        this.airEquipType = airEquipType;
                                    }
                                }

                                /**
                                 * Single text value from FlightType, stored without
                                 * interpretation.
                                 */
                                @Root(strict = false)
                                static class FlightEntity implements IFlight {
                                    @Element(name = "FlightType", required = false)
                                    private String flightType;

                                    @Override
                                    public String getFlightType() {
                                        return flightType;
                                    }

                                    @Override
                                    public void setFlightType(String flightType) {
                                        this.flightType = flightType;
                                    }
                                }

                                /**
                                 * Only CabinType is read from FlightCabin; the value stays a
                                 * string.
                                 */
                                @Root(strict = false)
                                static class FlightCabinEntity implements IFlightCabin {
                                    @Element(name = "CabinType", required = false)
                                    private String cabinType;

                                    @Override
                                    public String getCabinType() {
                                        return cabinType;
                                    }

                                    @Override
                                    public void setCabinType(String cabinType) {
                                        this.cabinType = cabinType;
                                    }
                                }

                                /**
                                 * Only ClassType is read from FlightClass.
                                 */
                                @Root(strict = false)
                                static class FlightClassEntity implements IFlightClass {
                                    @Element(name = "ClassType", required = false)
                                    private String classType;

                                    @Override
                                    public String getClassType() {
                                        return classType;
                                    }

                                    @Override
                                    public void setClassType(String classType) {
                                        this.classType = classType;
                                    }
                                }

                                /**
                                 * Keeps the Code text of MarketingAirline; any other child is
                                 * skipped.
                                 */
                                @Root(strict = false)
                                static class MarketingAirlineEnti implements IMarketingAirline {
                                    @Element(name = "Code", required = false)
                                    private String code;

                                    @Override
                                    public String getCode() {
                                        return code;
                                    }

                                    @Override
                                    public void setCode(String code) {
                                        this.code = code;
                                    }
                                }

                                /**
                                 * Keeps the CompanyText of OperatedByAirline as a plain string.
                                 */
                                @Root(strict = false)
                                static class OperatedByAirlineEnt implements IOperatedByAirline {
                                    @Element(name = "CompanyText", required = false)
                                    private String companyText;

                                    @Override
                                    public String getCompanyText() {
                                        return companyText;
                                    }

                                    @Override
                                    public void setCompanyText(String companyText) {
                                        this.companyText = companyText;
                                    }
                                }
                            }
                        }

                        /**
                         * Outer inbound wrapper holding a single InBoundOption element.
                         */
                        @Root(strict = false)
                        static class InBoundOptionsEntity {
                            @Element(name = "InBoundOption", required = false)
                            private InBoundOptionEntity inBoundOption;

                            public InBoundOptionEntity getInBoundOption() {
                                return inBoundOption;
                            }

                            public void setInBoundOption(InBoundOptionEntity inBoundOption) {
                                this.inBoundOption = inBoundOption;
                            }

                            /**
                             * Inbound counterpart of OutBoundOptionEntity; here
                             * getListInBoundOption is the interface method and returns the
                             * concrete list type.
                             */
                            @Root(strict = false)
                            static class InBoundOptionEntity implements IInBoundOptions {
                                @ElementList(inline = true, required = false)
                                private List<FPInBoundOptionEntit> listInBoundOption;

                                @Override
                                public List<FPInBoundOptionEntit> getListInBoundOption() {
                                    return listInBoundOption;
                                }

                                public void setListInBoundOption(List<FPInBoundOptionEntit> listInBoundOption) {
                                    this.listInBoundOption = listInBoundOption;
                                }

                                /**
                                 * Mirrors FPOutBoundOptionEnti field for field and also uses the
                                 * shared FlightSegmentEntity. Here the field is spelled
                                 * flightSegment and the getter getFlightSegmen, the reverse of the
                                 * outbound class.
                                 */
                                @Root(name = "FPInBoundOption", strict = false)
                                static class FPInBoundOptionEntit implements IBoundsOption {

                                    @Element(name = "FlightSegment", required = false)
                                    private FlightSegmentEntity flightSegment;
                                    @Element(name = "Segmentid", required = false)
                                    private String segmentid;

                                    @Override
                                    public String getSegmentId() {
                                        return segmentid;
                                    }

                                    /**
                                     * Unwraps FlightSegment the same way as the outbound option:
                                     * the element must be present, or this throws
                                     * NullPointerException.
                                     */
                                    @Override
                                    public List<? extends IFlightSegment> getListFlightSegment() {
                                        return flightSegment.getListInBoundOption();
                                    }

                                    public FlightSegmentEntity getFlightSegmen() {
                                        return flightSegment;
                                    }

                                    @Override
                                    public void setSegmentid(String segmentid) {
                                        this.segmentid = segmentid;
                                    }

                                    public void setFlightSegment(FlightSegmentEntity flightSegment) {
                                        this.flightSegment = flightSegment;
                                    }
                                }
                            }

                        }

                    }


                    /**
                     * Single int from LoyaltyFactor; a LoyaltyFactorDetails element without that
                     * child still yields an object whose factor reads 0.
                     */
                    @Root(strict = false)
                    static class LoyaltyFactorDetails implements ILoyaltyFactorDetails {

                        @Element(name = "LoyaltyFactor", required = false)
                        private int loyaltyFactor;

                        @Override
                        public int getLoyaltyFactor() {
                            return loyaltyFactor;
                        }

                        @Override
                        public void setLoyaltyFactor(int loyaltyFactor) {
                            this.loyaltyFactor = loyaltyFactor;
                        }
                    }

                    /**
                     * Two wrapper levels: FlexiDateOptions, then FlexiOption, then repeated
                     * FPFlexiOption entries.
                     */
                    @Root(strict = false)
                    static class FlexiDateOptionsEnti implements IFlexiDateOptions {
                        @Element(name = "FlexiOption", required = false)
                        private FlexiOptionEntity flexiOption;

                        public FlexiOptionEntity getFlexiOption() {
                            return flexiOption;
                        }

                        public void setFlexiOption(FlexiOptionEntity flexiOption) {
                            this.flexiOption = flexiOption;
                        }

                        /**
                         * Reads the private list straight from the nested FlexiOptionEntity, which
                         * Java allows because nested classes share private access within one
                         * top-level class. FlexiOption must be present, or this throws
                         * NullPointerException; when it is empty the list may be null.
                         */
                        @Override
                        public List<? extends IFlexiOption> getListFlexiOption() {
                            return flexiOption.listFpFlexiOption;
                        }

                        @Root(strict = false)
                        static class FlexiOptionEntity {
                            /**
                             * Inline FPFlexiOption entries in document order; may be null when
                             * FlexiOption has no children.
                             */
                            @ElementList(inline = true, required = false)
                            private List<FPFlexiOptionEntity> listFpFlexiOption;

                            public List<FPFlexiOptionEntity> getListFpFlexiOption() {
                                return listFpFlexiOption;
                            }

                            public void setListFpFlexiOption(List<FPFlexiOptionEntity> listFpFlexiOption) {
                                this.listFpFlexiOption = listFpFlexiOption;
                            }

                            /**
                             * One alternative date pair with its fare. The dates are raw strings
                             * and a missing Fare reads 0.0, so a zero fare does not by itself
                             * prove the element was sent.
                             */
                            @Root(strict = false, name = "FPFlexiOption")
                            static class FPFlexiOptionEntity implements
                                    IFlexiOption {
                                @Element(name = "Fare", required = false)
                                private double fare;
                                @Element(name = "ReturnDate", required = false)
                                private String returnDate;
                                @Element(name = "DepartureDate", required = false)
                                private String departureDate;

                                @Override
                                public String getDepartureDate() {
                                    return departureDate;
                                }

                                @Override
                                public double getFare() {
                                    return fare;
                                }

                                @Override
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

                    /**
                     * Only CurrencyCode is read; the code stays a string as sent.
                     */
                    @Root(strict = false)
                    static class CurrencyEntity implements ICurrency {
                        @Element(name = "CurrencyCode", required = false)
                        private String currencyCode;

                        @Override
                        public String getCurrencyCode() {
                            return currencyCode;
                        }

                        @Override
                        public void setCurrencyCode(String currencyCode) {
                            this.currencyCode = currencyCode;
                        }
                    }

                    /**
                     * Two wrapper levels: CardFeeDetails, then CardFeeDetail, then repeated
                     * CardFee entries.
                     */
                    @Root(strict = false)
                    static class CardFeeDetailsEntity implements ICardFeeDetails {
                        @Element(name = "CardFeeDetail", required = false)
                        private CardFeeDetailEntity cardFeeDetail;

                        public CardFeeDetailEntity getCardFeeDetail() {
                            return cardFeeDetail;
                        }

                        public void setCardFeeDetail(CardFeeDetailEntity cardFeeDetail) {
                            this.cardFeeDetail = cardFeeDetail;
                        }

                        /**
                         * Reads the private list of the nested CardFeeDetailEntity directly.
                         * CardFeeDetail must be present, or this throws NullPointerException; an
                         * empty CardFeeDetail may give a null list.
                         */
                        @Override
                        public List<? extends ICardFee> getCardFeeDetailList() {
                            return cardFeeDetail.cardFeeDetailList;
                        }

                        @Root(strict = false)
                        static class CardFeeDetailEntity {

                            /**
                             * Inline CardFee entries; may be null when CardFeeDetail is empty.
                             */
                            @ElementList(inline = true, required = false)
                            private List<CardFeeEntity> cardFeeDetailList;

                            /**
                             * Returns the same list that getCardFeeDetailList reaches through the
                             * private field.
                             */
                            public List<CardFeeEntity> getCarFeeDetail() {
                                return cardFeeDetailList;
                            }

                            public void setCardFeeDetailList(List<CardFeeEntity> cardFeeDetailList) {
                                this.cardFeeDetailList = cardFeeDetailList;
                            }


                            /**
                             * Fee and Source are ints: a missing value reads 0, and Fee must be a
                             * whole number in the XML, unlike the double passenger fares.
                             */
                            @Root(name = "CardFee", strict = false)
                            static class CardFeeEntity implements ICardFee {
                                @Element(name = "Type", required = false)
                                private String type;
                                @Element(name = "Source", required = false)
                                private int source;
                                @Element(name = "Fee", required = false)
                                private int fee;

                                @Override
                                public int getFee() {
                                    return fee;
                                }

                                @Override
                                public int getSource() {
                                    return source;
                                }

                                @Override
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
                    }
                }


            }


        }
    }
}
