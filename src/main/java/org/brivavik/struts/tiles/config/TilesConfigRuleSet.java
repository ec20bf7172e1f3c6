/*
 * Registers Commons Digester rules that turn a tiles-definitions or struts-config XML document
 * into the config beans of this package. Most element patterns get three rules in a fixed order:
 * object-create pushes a new bean, whose class an attribute on the element may override;
 * set-properties copies the element's attributes onto that bean; set-next then hands the bean to a
 * named method on the object just beneath it on the stack. The create rule must come first so that
 * the attributes land on the new bean and not on its parent. Set-property patterns repeat this
 * under each element that owns them, so a bean's key is set before its parent stores it.
 */
package org.brivavik.struts.tiles.config;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSetBase;

public class TilesConfigRuleSet extends RuleSetBase {

    

    
    public void addRuleInstances(Digester digester) {
        digester.addObjectCreate("tiles-definitions/definition", "org.brivavik.struts.tiles.config.DefinitionConfig", "className");
        // This form copies every attribute to the property of the same name, except extends, which
        // goes to the _extends property.
        digester.addSetProperties("tiles-definitions/definition", "extends", "_extends");
        // The object below the new definition on the stack must have an addDefinitionConfig method
        // that accepts a DefinitionConfig, as TilesDefinitionsConfig does.
        digester.addSetNext("tiles-definitions/definition", "addDefinitionConfig", "org.brivavik.struts.tiles.config.DefinitionConfig");
        

        
        digester.addSetProperties("struts-config/action-mappings/action");
        digester.addSetNext("struts-config/action-mappings/action","addActionConfig","org.brivavik.struts.config.ActionConfig");
        // Set-next fires when the element ends, after the property and value attributes have been
        // applied, so addSetPropertyConfig can key the entry by its property name; a repeated name
        // under the same action replaces the earlier entry.
        digester.addObjectCreate("struts-config/action-mappings/action/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/action-mappings/action/set-property");
        digester.addSetNext("struts-config/action-mappings/action/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        digester.addObjectCreate("struts-config/action-mappings/action/exception", "org.brivavik.struts.config.ExceptionConfig", "className");
        digester.addSetProperties("struts-config/action-mappings/action/exception");
        digester.addSetNext("struts-config/action-mappings/action/exception","addExceptionConfig","org.brivavik.struts.config.ExceptionConfig");
        digester.addObjectCreate("struts-config/action-mappings/action/exception/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/action-mappings/action/exception/set-property");
        digester.addSetNext("struts-config/action-mappings/action/exception/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        // An ActionForward is created, but the declared parameter type is ForwardConfig; Digester
        // uses that type to look up addForwardConfig, so the created class must be assignable to
        // it.
        digester.addObjectCreate("struts-config/action-mappings/action/forward", "org.brivavik.struts.config.ActionForward", "className");
        digester.addSetProperties("struts-config/action-mappings/action/forward");
        digester.addSetNext("struts-config/action-mappings/action/forward","addForwardConfig","org.brivavik.struts.config.ForwardConfig");
        digester.addObjectCreate("struts-config/action-mappings/action/forward/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/action-mappings/action/forward/set-property");
        digester.addSetNext("struts-config/action-mappings/action/forward/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        
        // The controller is passed to a setter rather than an adder, so a second controller
        // element replaces the first.
        digester.addObjectCreate("struts-config/controller", "org.brivavik.struts.config.ControllerConfig", "className");
        digester.addSetProperties("struts-config/controller");
        digester.addSetNext("struts-config/controller","setControllerConfig","org.brivavik.struts.config.ControllerConfig");
        digester.addObjectCreate("struts-config/controller/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/controller/set-property");
        digester.addSetNext("struts-config/controller/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        
        // Form beans are created as ActionFormBean and handed over as FormBeanConfig, the same way
        // as the forwards.
        digester.addObjectCreate("struts-config/form-beans/form-bean", "org.brivavik.struts.config.ActionFormBean", "className");
        digester.addSetProperties("struts-config/form-beans/form-bean");
        digester.addSetNext("struts-config/form-beans/form-bean","addFormBeanConfig","org.brivavik.struts.config.FormBeanConfig");
        digester.addObjectCreate("struts-config/form-beans/form-bean/form-property", "org.brivavik.struts.config.FormPropertyConfig", "className");
        digester.addSetProperties("struts-config/form-beans/form-bean/form-property");
        digester.addSetNext("struts-config/form-beans/form-bean/form-property","addFormPropertyConfig","org.brivavik.struts.config.FormPropertyConfig");
        // A set-property nested in a form-property attaches to that form property, because the
        // form property is the object directly beneath it on the stack.
        digester.addObjectCreate("struts-config/form-beans/form-bean/form-property/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/form-beans/form-bean/form-property/set-property");
        digester.addSetNext("struts-config/form-beans/form-bean/form-property/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");

        // A set-property placed directly in a form-bean attaches to the form bean itself.
        digester.addObjectCreate("struts-config/form-beans/form-bean/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/form-beans/form-bean/set-property");
        digester.addSetNext("struts-config/form-beans/form-bean/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");

        // Global exceptions and their set-properties use the same rules as the exceptions nested
        // in an action, but under a different pattern.
        digester.addObjectCreate("struts-config/global-exceptions/exception", "org.brivavik.struts.config.ExceptionConfig", "className");
        digester.addSetProperties("struts-config/global-exceptions/exception");
        digester.addSetNext("struts-config/global-exceptions/exception","addExceptionConfig","org.brivavik.struts.config.ExceptionConfig");
        digester.addObjectCreate("struts-config/global-exceptions/exception/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/global-exceptions/exception/set-property");
        digester.addSetNext("struts-config/global-exceptions/exception/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        
        digester.addObjectCreate("struts-config/global-forwards/forward", "org.brivavik.struts.config.ActionForward", "className");
        digester.addSetProperties("struts-config/global-forwards/forward");
        digester.addSetNext("struts-config/global-forwards/forward","addForwardConfig","org.brivavik.struts.config.ForwardConfig");
        digester.addObjectCreate("struts-config/global-forwards/forward/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/global-forwards/forward/set-property");
        digester.addSetNext("struts-config/global-forwards/forward/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        
        // Its addSetPropertyConfig throws IllegalStateException if the resources config is already
        // marked configured when a set-property ends.
        digester.addObjectCreate("struts-config/message-resources", "org.brivavik.struts.config.MessageResourcesConfig", "className");
        digester.addSetProperties("struts-config/message-resources");
        digester.addSetNext("struts-config/message-resources","addMessageResourcesConfig","org.brivavik.struts.config.MessageResourcesConfig");
        digester.addObjectCreate("struts-config/message-resources/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/message-resources/set-property");
        digester.addSetNext("struts-config/message-resources/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
        
        // The class override attribute is className_, so a plain className attribute is not read
        // as the bean class: set-properties copies it onto PlugInConfig's className, which that
        // class also writes out and uses as its key value.
        digester.addObjectCreate("struts-config/plug-in", "org.brivavik.struts.config.PlugInConfig", "className_");
        digester.addSetProperties("struts-config/plug-in");
        digester.addSetNext("struts-config/plug-in","addPlugInConfig","org.brivavik.struts.config.PlugInConfig");
        digester.addObjectCreate("struts-config/plug-in/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/plug-in/set-property");
        digester.addSetNext("struts-config/plug-in/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
    }

}
