package blackboard.data.qti.asi.common;

/**
 * Empty marker interface with no methods of its own.
 */
public interface Predicate
{
}
