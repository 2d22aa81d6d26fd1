package blackboard.data.qti.asi.item;

/**
* Extension for when the response is processed by an external source.
*/
public interface ResponseExtensionElement
{

}
