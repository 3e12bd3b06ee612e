/*
 * Read and write contract for a flight search response, built as nested interfaces. Its root gives
 * a completion flag, contract ids to drop and a flight response, which holds an error report and a
 * low-fares result. That result links out to card fees, a loyalty factor, flexible dates, outbound
 * and inbound options made of flight segments, currency, and segment references that tie option
 * ids to a fare contract, extra details and a per-passenger fare breakdown.
 */
package com.belnenia.data.entity.flights.search.interfaces;

import com.belnenia.data.entity.flights.search.response.FlightSearchResponseJsonEntity;
import com.belnenia.data.entity.flights.search.response.SearchErrorReport;

import java.util.List;

public interface IFlightSearchResponse {

    IFlightResponse getFlightResponse();

    /**
     * Completion is a settable flag on the root, separate from the flight response.
     */
    boolean isSearchCompleted();

    void setSearchCompleted(boolean searchCompleted);

    /**
     * Ids are plain ints, the same type that ICNT.getID returns.
     */
    int[] getContractIdsToDrop();

    void setContractIdsToDrop(int[] contractIdsToDrop);

    interface IFlightResponse {

        IErrorReport getErrorReport();

        /**
         * The setter takes the concrete SearchErrorReport while the getter returns IErrorReport,
         * so only that class can be stored through this contract.
         */
        void setErrorReport(SearchErrorReport errorReport);

        IFpSearchAirLowFaresRS getFpSearchAirLowFaresRS();

        interface IErrorReport {

            String getErrorCode();

            void setErrorCode(String errorCode);

            String getErrorDescription();

            void setErrorDescription(String errorDescription);

        }

        interface IFpSearchAirLowFaresRS {

            String getVerificationEngines();

            String getCntKey();

            void setCntKey(String cntKey);

            int getCheapestFare();

            void setCheapestFare(int cheapestFare);

            ICardFeeDetails getCardFeeDetails();

            ILoyaltyFactorDetails getLoyaltyFactorDetails();

            IFlexiDateOptions getFlexiDateOptions();

            IOriginDestinationOptions getOriginDestinationOptions();

            ISegmentReference getSegmentReference();

            /**
             * Accessor names follow the property names as written, so gettAAmount and settAAmount
             * serve tAAmount; whether it was given is tracked apart by istAAmountSpecified.
             */
            double gettAAmount();

            void settAAmount(double tAAmount);

            /**
             * Whether a currency was given is a separate flag from the ICurrency object returned
             * by getCurrency.
             */
            boolean isCurrencySpecified();

            void setCurrencySpecified(boolean currencySpecified);

            ICurrency getCurrency();

            /**
             * Typed Object, so the stamp's shape is left to the implementation.
             */
            Object getServerStamp();

            void setServerStamp(Object serverStamp);

            String getPassportRequired();

            void setPassportRequired(String passportRequired);

            boolean isInsuranceApplicability();

            void setInsuranceApplicability(boolean insuranceApplicability);

            String getBanner();

            void setBanner(String banner);

            void settAAmountSpecified(boolean tAAmountSpecified);

            boolean istAAmountSpecified();

            void setVerificationEngines(String verificationEngines);
        }

        /**
         * Each fee has an int source, a String type and an int amount; the list wildcard lets
         * implementations return lists of their own subtype.
         */
        interface ICardFeeDetails {

            List<? extends ICardFee> getCardFeeDetailList();

            interface ICardFee {

                int getSource();

                void setSource(int source);

                String getType();

                void setType(String type);

                int getFee();

                void setFee(int fee);
            }
        }

        interface ILoyaltyFactorDetails {

            int getLoyaltyFactor();

            void setLoyaltyFactor(int loyaltyFactor);
        }

        /**
         * Each flexible option pairs departure and return dates, kept as Strings with no format
         * fixed here, with a double fare.
         */
        interface IFlexiDateOptions {

            List<? extends IFlexiOption> getListFlexiOption();

            interface IFlexiOption {

                String getDepartureDate();

                void setDepartureDate(String departureDate);

                String getReturnDate();

                void setReturnDate(String returnDate);

                double getFare();

                void setFare(double fare);
            }
        }

        /**
         * Outbound and inbound options are each wrapped in their own holder whose list contains
         * IBoundsOption items; each of those lists IFlightSegment entries, so a segment is reached
         * through the holder, the option and then the segment list.
         */
        interface IOriginDestinationOptions {

            IOutBoundOptions getOutBoundOptions();

            IInBoundOptions getInBoundOptions();

            interface IInBoundOptions {
                List<? extends IBoundsOption> getListInBoundOption();
            }

            interface IOutBoundOptions {
                List<? extends IBoundsOption> getListOutBoundOption();
            }

            /**
             * A segment gives its times and codes as Strings and ints and exposes cabin, class,
             * carriers, equipment, airports and stops as nested holders; each single-value holder
             * wraps one String.
             */
            interface IFlightSegment {

                boolean isShowBaggageAlert();

                void setShowBaggageAlert(boolean showBaggageAlert);

                String getfDType();

                void setfDType(String fDType);

                String getFlightDuration();

                void setFlightDuration(String flightDuration);

                boolean isUpgradable();

                void setIsUpgradable(boolean isUpgradable);

                String getCurrentBrandName();

                void setCurrentBrandName(String currentBrandName);

                String getUpgradedBrandName();

                void setUpgradedBrandName(String upgradedBrandName);

                String getDepartureDateTime();

                void setDepartureDateTime(String departureDateTime);

                String getArrivalDateTime();

                void setArrivalDateTime(String arrivalDateTime);

                int getStopQuantity();

                void setStopQuantity(int stopQuantity);

                int getrPH();

                void setrPH(int rPH);

                int getFlightNumber();

                void setFlightNumber(int flightNumber);

                int getOpaqueType();

                void setOpaqueType(int opaqueType);

                IFlightClass getFlightClass();

                IFlightCabin getFlightCabin();

                IFlight getFlight();

                IEquipment getEquipment();

                IOperatedByAirline getOperatedByAirline();

                IMarketingAirline getMarketingAirline();

                IAirport getDepartureAirport();

                IAirport getArrivalAirport();

                IStopAirports getStopAirports();

                /**
                 * Stops are a list of details, each with a location code plus arrival and
                 * departure date-times as Strings.
                 */
                interface IStopAirports {

                    List<? extends IStopDetails> getStopAirport();

                    interface IStopDetails {
                        String getLocationCode();

                        void setLocationCode(String locationCode);

                        String getDepartureDateTime();

                        void setDepartureDateTime(String departureDateTime);

                        String getArrivalDateTime();

                        void setArrivalDateTime(String arrivalDateTime);
                    }
                }

                interface IAirport {

                    String getLocationCode();

                    void setLocationCode(String locationCode);

                }

                interface IMarketingAirline {

                    String getCode();

                    void setCode(String code);

                }

                interface IOperatedByAirline {

                    String getCompanyText();

                    void setCompanyText(String companyText);

                }

                interface IEquipment {

                    String getAirEquipType();

                    void setAirEquipType(String airEquipType);

                }

                interface IFlight {

                    String getFlightType();

                    void setFlightType(String flightType);

                }

                interface IFlightCabin {

                    String getCabinType();

                    void setCabinType(String cabinType);

                }

                interface IFlightClass {

                    String getClassType();

                    void setClassType(String classType);

                }
            }
        }

        /**
         * Segment id is a String, the same type as the option ids listed in IRefDetails.
         */
        interface IBoundsOption {

            String getSegmentId();

            void setSegmentid(String segmentid);

            List<? extends IOriginDestinationOptions.IFlightSegment> getListFlightSegment();
        }

        /**
         * Segment references carry a tax code and a list of ref details; each detail names inbound
         * and outbound options by String id and attaches one fare contract, extra details and a
         * fare breakdown.
         */
        interface ISegmentReference {

            String getTaxCode();

            void setTaxCode(String taxCode);

            List<? extends IRefDetails> getFpSegmentRefDetailsList();

            interface IRefDetails {

                List<String> getInBoundOptionIdList();

                List<String> getOutBoundOptionIdList();

                ICNT getCnt();

                /**
                 * Returns the concrete SriDetails entity class rather than the ISriDetails
                 * interface declared below, so this member ties implementers to
                 * FlightSearchResponseJsonEntity.
                 */
                FlightSearchResponseJsonEntity.FlightResponseEntity.FpSearchAirLowFaresRSEntity.SegmentReferenceEntity.RefDetailsEntity.SriDetails getSriDetail();

                IPTCFareBreakdown getpTCFareBreakdown();

                /**
                 * Connection refs and flight refs each hold a single int, and a segment's flight
                 * refs are reached through flightRef(), which has no get prefix.
                 */
                interface ISriDetails {

                    List<? extends IConnectionRef> getConnectionRef();

                    boolean getHaveLcc();

                    List<? extends ISegment> getSegments();

                    double getSriQuality();

                    interface IConnectionRef {

                        int getRef();
                    }

                    interface ISegment {

                        List<? extends IFlightRef> flightRef();

                        interface IFlightRef {

                            int getRef();
                        }
                    }
                }

                /**
                 * One IFare per passenger category, seven in all: adult, youth, child, seat
                 * infant, lap infant, seniors and kid.
                 */
                interface IPTCFareBreakdown {

                    IFare getAdult();

                    IFare getYouth();

                    IFare getChild();

                    IFare getSeatInfant();

                    IFare getLapInfant();

                    IFare getSeniors();

                    IFare getKid();

                    interface IFare {

                        double getBaseFare();

                        void setBaseFare(double baseFare);

                        double getTaxesandFees();

                        void setTaxesandFees(double taxesandFees);

                        boolean isInsAmtSpecified();

                        void setInsAmtSpecified(boolean insAmtSpecified);

                        /**
                         * The insurance amount is a float with its own specified flag, while the
                         * other amounts are doubles.
                         */
                        float getInsAmt();

                        void setInsAmt(float insAmt);

                        /**
                         * setDiscount and setFees take int while their getters return double, so
                         * amounts written through this contract are whole numbers, e.g. 12 reads
                         * back as 12.0.
                         */
                        void setDiscount(int discount);

                        double getDiscount();

                         void setFees(int fees);

                        double getFees();

                         void setTotalFare(double totalFare);

                        double getTotalFare();
                    }
                }

                /**
                 * Fare contract flags are mostly boolean getter and setter pairs; isSri,
                 * isAppOnlyFare, exclusiveAmountPerPax and getEngine have no setter here.
                 */
                interface ICNT {

                    int getID();

                    void setiD(int iD);

                    boolean isSri();

                    int getSeatsLeft();

                    void setSeatsLeft(int seatsLeft);

                    String getFareBasis();

                    void setFareBasis(String fareBasis);

                    String getValidatingCarrier();

                    void setValidatingCarrier(String validatingCarrier);

                    boolean iseTicket();

                    void seteTicket(boolean eTicket);

                    int getSource();

                    void setSource(int source);

                    boolean isUpdateEnabled();

                    void setUpdateEnabled(boolean updateEnabled);

                    boolean isAppOnlyFare();

                    boolean isFusionFare();

                    void setFusionFare(boolean fusionFare);

                    boolean isBorderCity();

                    void setBorderCity(boolean borderCity);

                    boolean isGw();

                    void setGw(boolean gw);

                    boolean isLmf();

                    void setLmf(boolean lmf);

                    boolean isHiddenDeal();

                    void setHiddenDeal(boolean hiddenDeal);

                    boolean isCheapest();

                    void setCheapest(boolean cheapest);

                    boolean isFlexi();

                    void setFlexi(boolean flexi);

                    boolean isAllowBrandedFare();

                    void setAllowBrandedFare(boolean allowBrandedFare);

                    /**
                     * Boxed Float, so the value can be null rather than 0.
                     */
                    Float exclusiveAmountPerPax();

                    IEngine getEngine();

                    /**
                     * Has no members; it only marks the type of the engine object.
                     */
                    interface IEngine {
                    }
                }
            }
        }

        /**
         * Currency is held as a code String alone.
         */
        interface ICurrency {

            String getCurrencyCode();

            void setCurrencyCode(String currencyCode);

        }
    }
}
