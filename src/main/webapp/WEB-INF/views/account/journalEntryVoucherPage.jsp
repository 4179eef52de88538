<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="JournalEntry" /><c:set var="voucherTitle" value="Journal voucher" /><c:set var="idField" value="journalEntryId" /><c:set var="voucherEntityType" value="6" /><c:set var="detailsType" value="" />
<%@ include file="_voucherForm.jsp" %>
