package ixroza;

import java.util.Random;

public final class RangeRandom extends Random {
	
  /**
   * Calculate a random number in a range.
   */

	  public final int nextInRange(int min, int max) {
    // next(15) yields 0 to 32767, so min..max must overlap that span or the loop never ends.
    int next = super.next(15);
    while (next < min || next > max)
      next = super.next(15);
    return next;
  }
}
