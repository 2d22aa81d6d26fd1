package blackboard.data.qti.results;

/**
 * Has no methods; implementing it lets a type be stored as a Result's element.
 */
public interface ResultElement 
{
    // Special marker interface to put the types
    // associated with it into the same class
    // hierarchy.
}
