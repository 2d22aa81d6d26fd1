package blackboard.data.qti.asi.common;

/**
 * This interface is implemented by every class that may be embedded in a mat_extension element.
 */
public interface MatExtensionElement
{
}
