/*
 * Declares cache maintenance: flushing everything, and tuning toward a requested minimum size.
 */
package blackboard.persist.qti;

public interface QtiCacheInfo
{
  public void flushCache();

  public void dynamicallyTuneCache(int desiredMinSize);
}
