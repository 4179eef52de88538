package app.norranix.audit.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * This class contains all Audit related ajax request mapping 
 *
 *
 */
@Controller
@RequestMapping("ajaxaudit")
public class AjaxAuditMultiActionController {

}
