package app.norranix.audit.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * This class contains all Audit related non ajax request 
 *
 *
 */
@Controller
@RequestMapping("audit")
public class AuditMultiActionController {
}
