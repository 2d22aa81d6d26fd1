package blackboard.data.qti.results;

/**
 * Interface for elements that can be added to a response form as extensions.
 *
 */
public interface ExtensionResponseFormElement
{
}
