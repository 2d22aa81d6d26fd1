package blackboard.data;

/**
 * Base of the interfaces that name the attributes of a {@link BbObject}.
 */
public interface BbObjectDef
{
}
