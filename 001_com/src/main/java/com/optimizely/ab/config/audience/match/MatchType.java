/*
 * Turns a condition's match-type string and raw value into a MatchType that wraps a Match
 * implementation, picked by the string and by the value's runtime type. The constructor is
 * private, so callers go through the static getMatchType factory and then call getMatcher to
 * evaluate, while toString reports the type string. A null type falls back to
 * legacy_custom_attribute. A known type with an unsuitable value throws
 * UnexpectedValueTypeException, and an unknown type throws UnknownMatchTypeException.
 */
package com.optimizely.ab.config.audience.match;

import com.optimizely.ab.internal.AttributesUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Match factory class.
 * Directs to appropriate match methods based on the given match type.
 */
public class MatchType {

    public static final Logger logger = LoggerFactory.getLogger(MatchType.class);
    private String matchType;
    private Match matcher;

    /**
     * Gets match class based on input match type.
     *
     * @param matchType The type of match
     * @param condition The object which is defined in the condition raw value
     * @throws UnexpectedValueTypeException
     * @throws UnknownMatchTypeException
     */
    public static MatchType getMatchType(String matchType, Object condition)
        throws UnexpectedValueTypeException, UnknownMatchTypeException {
        // This default has to be set before the switch, because switching on a null String throws
        // NullPointerException. The legacy form accepts only Strings, so a null type with a
        // non-String condition ends in UnexpectedValueTypeException.
        if (matchType == null) {
            matchType = "legacy_custom_attribute";
        }

        switch(matchType){
            case "exact":
                // The checks run in order: String, then number as judged by
                // AttributesUtil.isValidNumber, then Boolean; so "5" as a String gives
                // ExactMatch<String>, not a numeric match.
                if(condition instanceof String){
                    return new MatchType(matchType, new ExactMatch<String>((String) condition));
                }
                else if(AttributesUtil.isValidNumber(condition)){
                    return new MatchType(matchType, new ExactNumberMatch((Number) condition));
                }
                else if (condition instanceof Boolean){
                    return new MatchType(matchType, new ExactMatch<Boolean>((Boolean) condition));
                }
                else{
                    throw new UnexpectedValueTypeException();
                }
            case "substring":
                if (condition instanceof String) {
                    return new MatchType(matchType, new SubstringMatch((String) condition));
                } else {
                    throw new UnexpectedValueTypeException();
                }
            // gt and lt accept only values that AttributesUtil.isValidNumber approves, and the
            // cast to Number relies on that check having passed.
            case "gt":
                if (AttributesUtil.isValidNumber(condition)) {
                    return new MatchType(matchType, new GTMatch((Number) condition));
                } else {
                    throw new UnexpectedValueTypeException();
                }
            case "lt":
                if (AttributesUtil.isValidNumber(condition)) {
                    return new MatchType(matchType, new LTMatch((Number) condition));
                } else {
                    throw new UnexpectedValueTypeException();
                }
            // This is the only case with no type check, so any condition, including null, is
            // passed to ExistsMatch.
            case "exists":
                return new MatchType(matchType, new ExistsMatch(condition));
            case "legacy_custom_attribute":
                if (condition instanceof String) {
                    return new MatchType(matchType, new DefaultMatchForLegacyAttributes<String>((String) condition));
                } else {
                    throw new UnexpectedValueTypeException();
                }
            default:
                throw new UnknownMatchTypeException();
        }
    }

    /**
     * Each matcher is paired here with the type string that toString later returns.
     */
    private MatchType(String matchType, Match matcher) {
        this.matchType = matchType;
        this.matcher = matcher;
    }

    public Match getMatcher() {
        return this.matcher;
    }

    @Override
    public String toString(){
        return this.matchType;
    }


}
