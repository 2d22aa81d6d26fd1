package blackboard.data.qti.results;

/**
 * Implementations of this interface define the objects that can be associated with <code>SectionResult</code> objects.
 * 
 * 
 */

public interface SectionResultElement extends ResultElement
{
  // There are no methods defined for this interface.
}
