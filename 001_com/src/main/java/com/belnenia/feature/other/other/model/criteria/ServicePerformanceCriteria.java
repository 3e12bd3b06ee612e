package com.belnenia.feature.other.other.model.criteria;

import java.io.Serializable;

/**
 * How one service call went, as reported to the service-performance log: timings in
 * milliseconds, whether it timed out or failed, and what the search returned.
 */
public class ServicePerformanceCriteria implements Serializable {

    private boolean serviceTimeOut;
    private boolean webServiceError;
    private double lowestFare;
    private String methodName;
    private int numberOfUniqueAirlines;
    private long responseParsingTime;
    private String searchOnd;
    private String serviceName;
    private long serviceResponseTime;
    private int totalFares;
    private String webServiceMessage;

    public boolean isServiceTimeOut() {
        return serviceTimeOut;
    }

    public void setServiceTimeOut(boolean serviceTimeOut) {
        this.serviceTimeOut = serviceTimeOut;
    }

    public boolean isWebServiceError() {
        return webServiceError;
    }

    public void setWebServiceError(boolean webServiceError) {
        this.webServiceError = webServiceError;
    }

    public double getLowestFare() {
        return lowestFare;
    }

    public void setLowestFare(double lowestFare) {
        this.lowestFare = lowestFare;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getNumberOfUniqueAirlines() {
        return numberOfUniqueAirlines;
    }

    public void setNumberOfUniqueAirlines(int numberOfUniqueAirlines) {
        this.numberOfUniqueAirlines = numberOfUniqueAirlines;
    }

    public long getResponseParsingTime() {
        return responseParsingTime;
    }

    public void setResponseParsingTime(long responseParsingTime) {
        this.responseParsingTime = responseParsingTime;
    }

    public String getSearchOnd() {
        return searchOnd;
    }

    public void setSearchOnd(String searchOnd) {
        this.searchOnd = searchOnd;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public long getServiceResponseTime() {
        return serviceResponseTime;
    }

    public void setServiceResponseTime(long serviceResponseTime) {
        this.serviceResponseTime = serviceResponseTime;
    }

    public int getTotalFares() {
        return totalFares;
    }

    public void setTotalFares(int totalFares) {
        this.totalFares = totalFares;
    }

    public String getWebServiceMessage() {
        return webServiceMessage;
    }

    public void setWebServiceMessage(String webServiceMessage) {
        this.webServiceMessage = webServiceMessage;
    }
}
