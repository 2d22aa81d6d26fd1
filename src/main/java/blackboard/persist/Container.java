package blackboard.persist;

/**
 * Where persisted objects live; mappings and queries receive it when they bind and read values.
 */
public interface Container
{
}
