/*
 * Pairs a number of stops with a minimum price, with value equality over both fields and a copy
 * method that returns a new instance holding the same two values.
 */
package fb.belnenia.domain.filter;

public class FilterStopDomainModel {
  private int    numberOfStops;
  private double minimumPriceOfStop;

  public FilterStopDomainModel() {
  }

  public int getNumberOfStops() {
    return numberOfStops;
  }

  public void setNumberOfStops( int numberOfStops ) {
    this.numberOfStops = numberOfStops;
  }

  public double getMinimumPriceOfStop() {
    return minimumPriceOfStop;
  }

  public void setMinimumPriceOfStop( double minimumPriceOfStop ) {
    this.minimumPriceOfStop = minimumPriceOfStop;
  }

  @Override public boolean equals( Object o ) {
    if ( this == o ) return true;
    if ( !( o instanceof FilterStopDomainModel ) ) return false;

    FilterStopDomainModel that = ( FilterStopDomainModel ) o;

    if ( getNumberOfStops() != that.getNumberOfStops() ) return false;
    // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 are unequal.
    return Double.compare( that.getMinimumPriceOfStop(), getMinimumPriceOfStop() ) == 0;
  }

  @Override public int hashCode() {
    int result;
    long temp;
    result = getNumberOfStops();
    // Since -0.0 == +0.0 is true, both zeros add 0. Other prices add their raw bit pattern, and
    // the int cast keeps only the low 32 bits of 31*stops+bits; for example 2 stops at price 0.0
    // gives 62.
    temp = getMinimumPriceOfStop() != +0.0d ? Double.doubleToLongBits( getMinimumPriceOfStop() ) : 0L;
    return (int) ( 31 * result + temp );
  }

  public FilterStopDomainModel copy() {
    FilterStopDomainModel copiedFilterStopDomainModel = new FilterStopDomainModel();
    copiedFilterStopDomainModel.setNumberOfStops( getNumberOfStops() );
    copiedFilterStopDomainModel.setMinimumPriceOfStop( getMinimumPriceOfStop() );
    return copiedFilterStopDomainModel;
  }
}
