package com.belnenia.data.entity.flights.search.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Declares the soapenv, gat, fpw and arr prefixes on the envelope. Element names below carry these
 * prefixes literally, so each prefix used in a name must be declared here.
 */
@NamespaceList({
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soapenv"),
        @Namespace(reference = "http://gateway.example/GatewaySearch.svc", prefix = "gat"),
        @Namespace(reference = "http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects", prefix = "fpw"),
        @Namespace(reference = "http://schemas.microsoft.com/2003/10/Serialization/Arrays", prefix = "arr")
})
@Root(name = "soapenv:Envelope")
public class FlightSearchRequestXmlEntity {

    // Serialization reads the annotated fields directly. The accessor names, including getaHeader
    // and setmBody, do not affect the XML.
    @Element(name = "soapenv:Header", data = true)
    private HeaderXmlModel aHeader;

    @Element(name = "soapenv:Body")
    private BodyXmlModel mBody;

    public HeaderXmlModel getaHeader() {
        return aHeader;
    }

    public void setHeaderModel(HeaderXmlModel aHeader) {
        this.aHeader = aHeader;
    }

    public BodyXmlModel getBodyModel() {
        return mBody;
    }

    public void setmBody(BodyXmlModel mBody) {
        this.mBody = mBody;
    }

    // The @Root name matters only when a class is serialized on its own. Written as a field, the
    // @Element name of that field is used.
    @Root
    public static class HeaderXmlModel {

        @Element(name = "gat:SoapAuthentication")
        private SoapAuthenticationXmlDomainModel authenticationDomainModel;

        public SoapAuthenticationXmlDomainModel getAuthenticationDomainModel() {
            return authenticationDomainModel;
        }

        public void setAuthenticationDomainModel(SoapAuthenticationXmlDomainModel authenticationDomainModel) {
            this.authenticationDomainModel = authenticationDomainModel;
        }

        @Root
        public static class SoapAuthenticationXmlDomainModel {
            /**
             * Optional: a null machine name leaves the element out. Password and UserName are
             * required, and a null value in a required element makes serialization fail.
             */
            @Element(name = "fpw:ClientMachine", required = false)
            private String clientMachine;
            @Element(name = "fpw:Password")
            private String password;
            @Element(name = "fpw:UserName")
            private String userName;

            public String getClientMachine() {
                return clientMachine;
            }

            public void setClientMachine(String clientMachine) {
                this.clientMachine = clientMachine;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }

    @Root
    public static class BodyXmlModel {
        @Element(name = "gat:FPFlightSearchRequest")
        private FpFlightSearchXmlRequest flightRequestResult;

        public FpFlightSearchXmlRequest getFlightRequestResult() {
            return flightRequestResult;
        }

        public void setFlightRequestResult(FpFlightSearchXmlRequest flightRequestResult) {
            this.flightRequestResult = flightRequestResult;
        }

        @Root
        public static class FpFlightSearchXmlRequest {
            @Element(name = "gat:FlightSearchRequest")
            private FlightSearchXmlRequest flightSearchRequest;

            /**
             * Required string, so it must be set before the request is written.
             */
            @Element(name = "gat:ResponseVersion")
            private String responseVersion;

            public FlightSearchXmlRequest getFlightSearchRequest() {
                return flightSearchRequest;
            }

            public void setFlightSearchRequest(FlightSearchXmlRequest flightSearchRequest) {
                this.flightSearchRequest = flightSearchRequest;
            }

            public String getResponseVersion() {
                return responseVersion;
            }

            public void setResponseVersion(String responseVersion) {
                this.responseVersion = responseVersion;
            }

            /**
             * Fixes the order in which child elements are written, alphabetical by local name. A
             * new element must go in at its alphabetical position in both this list and the field
             * list.
             */
            @Order(elements = {"fpw:fpw:Adults", "fpw:fpw:AffiliateCode", "fpw:fpw:AirLinePreferences", "fpw:fpw:BPC", "fpw:fpw:BPCType", "fpw:fpw:CAID", "fpw:fpw:Child", "fpw:fpw:ClassOfService", "fpw:fpw:ClientIP", "fpw:fpw:InfantInLap", "fpw:fpw:InfantOnSeat", "fpw:fpw:IsInsuranceRequired", "fpw:fpw:IsTravelAssistRequired", "fpw:fpw:OS", "fpw:fpw:SearchAlternateDates", "fpw:fpw:SegmentDetails", "fpw:fpw:Seniors", "fpw:fpw:TypeOfTrip", "fpw:fpw:Youths"})
            @Root
            public static class FlightSearchXmlRequest {
                // Primitive fields are never null, so they are always written. A count that is
                // never set goes out as 0, a flag as false.
                @Element(name = "fpw:Adults")
                private int adults;

                @Element(name = "fpw:AffiliateCode")
                private String affiliateCode;

                @Element(name = "fpw:AirLinePreferences")
                private AirLineXmlPreferencesDetails airLinePreferences;

                @Element(name = "fpw:BPC")
                private boolean bpc;

                @Element(name = "fpw:BPCType")
                private int bpcType;

                @Element(name = "fpw:CAID")
                private int caid;

                @Element(name = "fpw:Child")
                private int child;

                @Element(name = "fpw:ClassOfService")
                private String classOfService;

                // Required strings such as ClientIP, AffiliateCode, ClassOfService, OS and
                // TypeOfTrip must be non-null before writing.
                @Element(name = "fpw:ClientIP")
                private String clientIP;

                @Element(name = "fpw:InfantInLap")
                private int infantInLap;

                @Element(name = "fpw:InfantOnSeat")
                private int infantOnSeat;

                @Element(name = "fpw:IsInsuranceRequired")
                private boolean isInsuranceRequired;

                @Element(name = "fpw:IsTravelAssistRequired")
                private boolean isTravelAssistRequired;

                @Element(name = "fpw:OS")
                private String os;

                @Element(name = "fpw:SearchAlternateDates")
                private boolean searchAlternateDates;

                @Element(name = "fpw:SegmentDetails")
                private SegmentXmlDetails segmentDetails;

                @Element(name = "fpw:Seniors")
                private int seniors;

                @Element(name = "fpw:TypeOfTrip")
                private String typeOfTrip;

                // Because youths is an int, required = false only relaxes reading: a missing
                // element leaves 0. On writing the element is always present.
                @Element(name = "fpw:Youths", required = false)
                private int youths;

                public int getAdults() {
                    return adults;
                }

                public void setAdults(int adults) {
                    this.adults = adults;
                }

                public String getAffiliateCode() {
                    return affiliateCode;
                }

                public void setAffiliateCode(String affiliateCode) {
                    this.affiliateCode = affiliateCode;
                }

                public AirLineXmlPreferencesDetails getAirLinePreferences() {
                    return airLinePreferences;
                }

                public void setAirLinePreferences(AirLineXmlPreferencesDetails airLinePreferences) {
                    this.airLinePreferences = airLinePreferences;
                }

                public boolean getBpc() {
                    return bpc;
                }

                public void setBpc(boolean bpc) {
                    this.bpc = bpc;
                }

                public int getBpcType() {
                    return bpcType;
                }

                public void setBpcType(int bpcType) {
                    this.bpcType = bpcType;
                }

                public int getCaid() {
                    return caid;
                }

                public void setCaid(int caid) {
                    this.caid = caid;
                }

                public int getChild() {
                    return child;
                }

                public void setChild(int child) {
                    this.child = child;
                }

                public String getClassOfService() {
                    return classOfService;
                }

                public void setClassOfService(String classOfService) {
                    this.classOfService = classOfService;
                }

                public String getClientIP() {
                    return clientIP;
                }

                public void setClientIP(String clientIP) {
                    this.clientIP = clientIP;
                }

                public int getInfantInLap() {
                    return infantInLap;
                }

                public void setInfantInLap(int infantInLap) {
                    this.infantInLap = infantInLap;
                }

                public int getInfantOnSeat() {
                    return infantOnSeat;
                }

                public void setInfantOnSeat(int infantOnSeat) {
                    this.infantOnSeat = infantOnSeat;
                }

                public boolean getIsInsuranceRequired() {
                    return isInsuranceRequired;
                }

                public void setIsInsuranceRequired(boolean isInsuranceRequired) {
                    this.isInsuranceRequired = isInsuranceRequired;
                }

                public boolean getIsTravelAssistRequired() {
                    return isTravelAssistRequired;
                }

                public void setIsTravelAssistRequired(boolean isTravelAssistRequired) {
                    this.isTravelAssistRequired = isTravelAssistRequired;
                }

                public String getOs() {
                    return os;
                }

                public void setOs(String os) {
                    this.os = os;
                }

                public boolean getSearchAlternateDates() {
                    return searchAlternateDates;
                }

                public void setSearchAlternateDates(boolean searchAlternateDates) {
                    this.searchAlternateDates = searchAlternateDates;
                }

                public SegmentXmlDetails getSegmentDetails() {
                    return segmentDetails;
                }

                public void setSegmentDetails(SegmentXmlDetails segmentDetails) {
                    this.segmentDetails = segmentDetails;
                }

                public int getSeniors() {
                    return seniors;
                }

                public void setSeniors(int seniors) {
                    this.seniors = seniors;
                }

                // Reads the TypeOfTrip value; the getter and setter names differ, but only the
                // field annotation shapes the XML.
                public String getTripType() {
                    return typeOfTrip;
                }

                public void setTypeOfTrip(String typeOfTrip) {
                    this.typeOfTrip = typeOfTrip;
                }

                public int getYouths() {
                    return youths;
                }

                public void setYouths(int youths) {
                    this.youths = youths;
                }

                // Holds a single arr:string, so only one airline preference fits in a request.
                @Root
                public static class AirLineXmlPreferencesDetails {
                    @Element(name = "arr:string")
                    private String string;

                    public String getString() {
                        return string;
                    }

                    public void setString(String string) {
                        this.string = string;
                    }
                }

                @Root
                public static class SegmentXmlDetails {

                    /**
                     * Inline: each segment is written directly under fpw:SegmentDetails as an
                     * fpw:FlightSegmentDetails element, with no wrapper. The list is required, so
                     * it must not be null when writing. An empty list writes no segments.
                     */
                    @ElementList(inline = true)
                    private List<AirLineXmlPreferences> flightSegmentDetails;

                    public List<AirLineXmlPreferences> getFlightSegmentDetails() {
                        return flightSegmentDetails;
                    }

                    public void setFlightSegmentDetails(List<AirLineXmlPreferences> flightSegmentDetails) {
                        this.flightSegmentDetails = flightSegmentDetails;
                    }

                    /**
                     * Same alphabetical ordering rule as the request fields. Keep this list in
                     * step with the fields when adding one.
                     */
                    @Order(elements = {"fpw:fpw:DepartureDate", "fpw:fpw:DepartureTime", "fpw:fpw:Destination", "fpw:fpw:DestinationType", "fpw:fpw:Origin", "fpw:fpw:OriginType"})
                    @Root(name = "fpw:FlightSegmentDetails")
                    public static class AirLineXmlPreferences {
                        @Element(name = "fpw:DepartureDate")
                        private String departureDate;

                        // As an int, this is always written, as 0 when unset; required = false
                        // only lets a missing element read back as 0.
                        @Element(name = "fpw:DepartureTime", required = false)
                        private int departureTime;

                        @Element(name = "fpw:Destination")
                        private String destination;

                        // DestinationType and OriginType are optional strings, left out when null.
                        @Element(name = "fpw:DestinationType", required = false)
                        private String destinationType;

                        @Element(name = "fpw:Origin")
                        private String origin;

                        @Element(name = "fpw:OriginType", required = false)
                        private String originType;

                        public String getDepartureDate() {
                            return departureDate;
                        }

                        public void setDepartureDate(String departureDate) {
                            this.departureDate = departureDate;
                        }

                        public int getDepartureTime() {
                            return departureTime;
                        }

                        public void setDepartureTime(int departureTime) {
                            this.departureTime = departureTime;
                        }

                        public String getDestination() {
                            return destination;
                        }

                        public void setDestination(String destination) {
                            this.destination = destination;
                        }

                        public String getDestinationType() {
                            return destinationType;
                        }

                        public void setDestinationType(String destinationType) {
                            this.destinationType = destinationType;
                        }

                        public String getOrigin() {
                            return origin;
                        }

                        public void setOrigin(String origin) {
                            this.origin = origin;
                        }

                        public String getOriginType() {
                            return originType;
                        }

                        public void setOriginType(String originType) {
                            this.originType = originType;
                        }
                    }
                }
            }
        }
    }
}
